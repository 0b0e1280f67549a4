/*
 * Runnable that cancels SplitScanFileActivity's loading dialog if one exists; the field is read
 * when run() executes, so whatever dialog is set at that moment is the one cancelled.
 */
package app.file.ui.listener;

import android.app.Dialog;

import com.dorrador.bigbang.ocr.file.ui.activity.SplitScanFileActivity;

public final class DismissDialogTask implements Runnable {
    public final SplitScanFileActivity activity;

    @Override
    public final void run() {
        Dialog loadingDialog = this.activity.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    public DismissDialogTask(SplitScanFileActivity splitScanFileActivity) {
        this.activity = splitScanFileActivity;
    }
}
