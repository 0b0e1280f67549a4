/*
 * Dismisses the file chooser's loading dialog by cancelling it if the activity holds one.
 */
package app.file.ui.listener;

import android.app.Dialog;

import com.dorrador.bigbang.ocr.file.ui.activity.FileChooseActivity;

/**
 * Runnable that cancels the loading dialog if it is present.
 */
public final class CancelDialogRunnable implements Runnable {
    public final FileChooseActivity activity;

    public CancelDialogRunnable(FileChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Dialog loadingDialog = activity.loadingDialog;
        // With a null loadingDialog the run does nothing, so it is harmless to post before the
        // dialog exists.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }
}
