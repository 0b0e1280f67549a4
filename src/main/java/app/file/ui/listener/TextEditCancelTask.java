/*
 * Runnable that cancels the text edit activity's loading dialog; a null dialog makes it throw
 * NullPointerException.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;

public final class TextEditCancelTask implements Runnable {
    public final TextRecognitionResultEditActivity activity;

    @Override
    public final void run() {
        this.activity.loadingDialog.cancel();
    }

    public TextEditCancelTask(TextRecognitionResultEditActivity activity) {
        this.activity = activity;
    }
}
