/*
 * Runs recognition again on the activity's scan files, starting at the current index, when a
 * controller is present.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity;
import com.dorrador.bigbang.ocr.file.ui.controller.RecognizeAgainController;

public final class PaperErasureRecognizeRunnable implements Runnable {
    private final PaperErasureActivity activity;

    public PaperErasureRecognizeRunnable(PaperErasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PaperErasureActivity activity = this.activity;
        // The controller and the index are read when run executes, not when the runnable is
        // created.
        RecognizeAgainController controller = activity.recognizeAgainController;
        if (controller != null) {
            // With a null controller, run does nothing.
            controller.recognizeAgain(activity.scanFiles, activity.getCurrentIndex());
        }
    }
}
