/*
 * Takes each new text value and, when the fragment has an export dialog, shares it through
 * shareFileToTarget2 using the dialog's current share type and share bean; with no dialog the
 * value is dropped.
 */
package app.file.listener;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.ui.fragment.TableSlideRecognitionResultFragment;

public final class TableSlideTextObserver implements Observer {
    public final TableSlideRecognitionResultFragment fragment;

    public TableSlideTextObserver(TableSlideRecognitionResultFragment fm) {
        this.fragment = fm;
    }

    @Override
    public final void onChanged(Object t) {
        String s = (String) t;
        ShareHandler p = this.fragment.exportDialog;
        if (p != null) {
            p.shareFileToTarget2(p.getShareType(), p.getShareBean(), s);
        }
    }
}
