/*
 * Runnable that shows the change-phone loading dialog only if one exists, is not already visible
 * and the activity is not finishing.
 */
package app.login.phone.bind;

import android.app.Dialog;

import app.ui2.TipDialog;
import com.dorrador.bigbang.ocr.login.ui.activity.ChangePhoneActivity;

public final class ChangePhoneLoadingShowTask implements Runnable {
    public final ChangePhoneActivity activity;

    public ChangePhoneLoadingShowTask(ChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Dialog dialog = activity.getLoadingDialog();
        // Skipping an already visible dialog or a finishing activity makes repeated or late runs
        // harmless.
        if (dialog != null && !dialog.isShowing() && !activity.isFinishing()) {
            TipDialog loadingDialog = activity.getLoadingDialog();
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }
    }
}
