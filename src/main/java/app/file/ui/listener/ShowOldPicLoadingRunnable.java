/*
 * Shows the old-picture result activity's loading dialog when it exists; a null dialog is skipped,
 * so posting this before the dialog is created does nothing.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.file.ui.activity.OldPicResultActivity;

public final class ShowOldPicLoadingRunnable implements Runnable {
    public final OldPicResultActivity activity;

    public ShowOldPicLoadingRunnable(OldPicResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LoadingDialog loadingDialog = activity.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }
}
