/*
 * Receives a page index and, when it lies inside scanFiles, rebinds that page in the pager adapter
 * with its scan file and refreshes the page indicator.
 */
package app.file.listener;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.ui.fragment.TableSlideRecognitionResultFragment;

public final class TableSlideItemChangeObserver implements Observer {
    public final TableSlideRecognitionResultFragment fragment;

    public TableSlideItemChangeObserver(TableSlideRecognitionResultFragment fm) {
        this.fragment = fm;
    }

    @Override
    public final void onChanged(Object t) {
        TableSlideRecognitionResultFragment fm = this.fragment;
        int index = (Integer) t;
        // A null scanFiles list, or an index such as -1 or scanFiles.size(), leaves the pager and
        // indicator untouched.
        if (fm.scanFiles != null && index >= 0 && index < fm.scanFiles.size()) {
            fm.pagerAdapter.updateItem(index, fm.scanFiles.get(index));
            fm.updatePageIndicator();
        }
    }
}
