/*
 * Runs when a translation result arrives. It sets the fragment's status to 4, refreshes the status
 * layout and page indicator, and shows the translation beside its source text. In text mode 9 the
 * source is the current scan file's recognized text; in any other mode it is the fragment's share
 * text.
 */
package app.file.listener;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.common.base.bean.SingleTranslationResult;
import com.dorrador.bigbang.ocr.file.ui.fragment.TableSlideRecognitionResultFragment;

public class TableTranslationObserver implements Observer {
    public final TableSlideRecognitionResultFragment fragment;

    public TableTranslationObserver(TableSlideRecognitionResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        fragment.status = 4;
        fragment.updateStatusLayout();
        fragment.updatePageIndicator();
        TableSlideRecognitionResultFragment f = fragment;
        SingleTranslationResult translation = (SingleTranslationResult) value;
        // The source defaults to an empty string, so a null entry at the current index shows the
        // translation against empty text.
        String currentText = "";
        if (f.textMode == 9) {
            if (fragment.scanFiles.get(fragment.currentIndex) != null) {
                currentText = fragment.scanFiles.get(fragment.currentIndex).getRecognize();
            }
        } else {
            currentText = f.getShareText();
        }
        f.mTextTranslationLayout.showTranslation(currentText, translation);
    }
}
