/*
 * Runnable that hides the change-phone screen's loading dialog, acting only when the dialog
 * exists, is showing and the activity is not finishing.
 */
package app.login.phone.bind;

import android.app.Dialog;

import app.ui2.TipDialog;
import com.dorrador.bigbang.ocr.login.ui.activity.ChangePhoneActivity;

public final class ChangePhoneLoadingDismissTask implements Runnable {
    public final ChangePhoneActivity activity;

    public ChangePhoneLoadingDismissTask(ChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Dialog dialog = activity.getLoadingDialog();
        if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
            // The getter is read a second time and null-checked again before dismiss is called.
            TipDialog loadingDialog = activity.getLoadingDialog();
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }
}
