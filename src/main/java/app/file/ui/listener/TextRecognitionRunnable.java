/*
 * Runnable that completes editing of the text recognition result: it reports the edit event with
 * "3", sets the result intent, and then finishes the activity.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;

public final class TextRecognitionRunnable implements Runnable {
    public final TextRecognitionResultEditActivity activity;

    public TextRecognitionRunnable(TextRecognitionResultEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TextRecognitionResultEditActivity activity = this.activity;
        activity.reportEditEvent("3");
        // The result intent is set before finish so that it is delivered to the calling activity.
        activity.setResultIntent();
        activity.finish();
    }
}
