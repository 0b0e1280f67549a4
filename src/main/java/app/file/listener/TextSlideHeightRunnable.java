/*
 * Sets the fragment's slide height from the measured height of its top layout.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;

import app.util2.AppUtils;

public final class TextSlideHeightRunnable implements Runnable {
    public final TextSlideRecognitionResultFragment fragment;

    public TextSlideHeightRunnable(TextSlideRecognitionResultFragment textSlideRecognitionResultFragment) {
        this.fragment = textSlideRecognitionResultFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TextSlideRecognitionResultFragment textSlideRecognitionResultFragment = this.fragment;
        int measuredHeight = textSlideRecognitionResultFragment.mTopLayout.getMeasuredHeight();
        // A measured height of zero or less falls back to 80 dp converted to pixels, so the slide
        // never gets a non-positive height.
        if (measuredHeight <= 0) {
            measuredHeight = AppUtils.dpToPx(80.0f);
        }
        textSlideRecognitionResultFragment.setSlideHeight(measuredHeight);
    }
}
