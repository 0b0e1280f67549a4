/*
 * Runnable that shows PaperErasureActivity's loading dialog if one has been assigned, and does
 * nothing when it is null.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity;

public final class ShowLoadingTask implements Runnable {
    private final PaperErasureActivity activity;

    public ShowLoadingTask(PaperErasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The field is read when the task runs, not when it is built.
        LoadingDialog loadingDialog = activity.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }
}
