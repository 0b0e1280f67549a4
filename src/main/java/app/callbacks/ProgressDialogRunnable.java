/*
 * Shows or removes the activity's shared progress dialog, depending on the show flag.
 * ProgressUpdateRunnable writes progress into the same extraDialog field.
 */
package app.callbacks;

import android.app.Dialog;

import com.dorrador.bigbang.ocr.MainActivity;
import app.common.FileUtils;
import app.ui.dialog2.LoadingProgressDialog;

public final class ProgressDialogRunnable implements Runnable {
    public final MainActivity activity;
    public final boolean show;

    public ProgressDialogRunnable(MainActivity mainActivity, boolean show) {
        this.activity = mainActivity;
        this.show = show;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (show) {
            // The dialog is created once and then reused. Its title is set only when it is
            // created.
            if (activity.extraDialog == null) {
                (activity.extraDialog = new LoadingProgressDialog(activity, true)).title = FileUtils.getString(2131886711);
            }
            // Showing is skipped while the activity is finishing or the dialog is already visible,
            // so repeated posts do not stack dialogs.
            if (!activity.isFinishing() && !activity.extraDialog.isShowing()) {
                activity.extraDialog.show();
            }
        } else {
            Dialog dialog = activity.extraDialog;
            if (dialog != null) {
                dialog.cancel();
                // The field is cleared after cancel, so the next show builds a fresh dialog.
                activity.extraDialog = null;
            }
        }
    }
}
