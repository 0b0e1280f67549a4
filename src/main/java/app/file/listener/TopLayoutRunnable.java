/*
 * Sets the fragment's slide-up height from the measured height of its top layout when the task
 * runs.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.TableSlideRecognitionResultFragment;

import app.util2.AppUtils;

public class TopLayoutRunnable implements Runnable {
    public final TableSlideRecognitionResultFragment fragment;

    public TopLayoutRunnable(TableSlideRecognitionResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final TableSlideRecognitionResultFragment f = fragment;
        int height = f.mTopLayout.getMeasuredHeight();
        // A height of zero or less, as reported before the layout is measured, falls back to 80 dp
        // converted to pixels.
        if (height <= 0) {
            height = AppUtils.dpToPx(80.0F);
        }
        f.setSlideUpHeight(height);
    }
}
