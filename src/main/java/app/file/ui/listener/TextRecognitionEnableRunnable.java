/*
 * Runnable that enables or disables the finish button of the text recognition result editor, using
 * the state given when the runnable was built.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;

public final class TextRecognitionEnableRunnable implements Runnable {
    public final TextRecognitionResultEditActivity activity;
    public final boolean enabled;

    public TextRecognitionEnableRunnable(TextRecognitionResultEditActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        TextRecognitionResultEditActivity activity = this.activity;
        boolean enabled = this.enabled;
        // The state is a final field, so each instance applies the value it was created with, even
        // when several are queued at once.
        activity.tvFinish.setEnabled(enabled);
    }
}
