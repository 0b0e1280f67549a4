package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;

/**
 * Runnable that shows the edit dialog.
 */
public final class ShowEditDialogRunnable implements Runnable {

    public final TextRecognitionResultEditActivity activity;

    public ShowEditDialogRunnable(TextRecognitionResultEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Assumes loadingDialog was created before this runs; a null dialog throws here.
        activity.loadingDialog.show();
    }
}
