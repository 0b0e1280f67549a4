/*
 * Cancels the file chooser's permission dialog only if it exists and is showing. Otherwise it does
 * nothing, so posting it after the dialog has closed has no effect.
 */
package app.file.ui.listener;

import android.app.Dialog;

import com.dorrador.bigbang.ocr.file.ui.activity.FileChooseActivity;

public final class DismissFileDialogRunnable implements Runnable {
    public final FileChooseActivity activity;

    public DismissFileDialogRunnable(FileChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FileChooseActivity activity = this.activity;
        Dialog dialog = activity.permissionDialog;
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        activity.permissionDialog.cancel();
    }
}
