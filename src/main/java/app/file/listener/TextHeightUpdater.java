/*
 * Runnable that reads the view's current height and passes it to the fragment as its bottom
 * height; if the view has not been laid out yet, getHeight returns 0 and that zero is passed on.
 */
package app.file.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;

public class TextHeightUpdater implements Runnable {
    public final TextSlideRecognitionResultFragment fragment;
    public final View view;

    public TextHeightUpdater(TextSlideRecognitionResultFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }
    @Override
    public void run() {
        int height = view.getHeight();
        fragment.setBottomHeight(height);
    }
}
