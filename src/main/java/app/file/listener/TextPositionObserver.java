/*
 * Runs when a page position is published. It refreshes that page in the pager adapter with the
 * fragment's file at the same index, then updates the page indicator.
 */
package app.file.listener;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;

public class TextPositionObserver implements Observer {
    public final TextSlideRecognitionResultFragment fragment;

    public TextPositionObserver(TextSlideRecognitionResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        TextSlideRecognitionResultFragment f = fragment;
        int updatePosition = (Integer) value;
        // A null list or a position outside 0 to size minus 1 is ignored. With 3 files, position 3
        // does nothing and position 2 updates the last page.
        if (f.files != null && updatePosition >= 0 && updatePosition < f.files.size()) {
            f.pagerAdapter.updateFile(updatePosition, f.files.get(updatePosition));
            f.refreshPageIndicator();
        }
    }
}
