/*
 * Gives the share handler a preview callback bound to the text result fragment; no callback method
 * is overridden here.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

public final class TextResultActionListener implements ShareHandler.PreviewCallback {
    public final TextSlideRecognitionResultFragment fragment;

    public TextResultActionListener(TextSlideRecognitionResultFragment fragment) {
        this.fragment = fragment;
    }
}
