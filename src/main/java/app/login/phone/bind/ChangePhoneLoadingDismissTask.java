package app.login.phone.bind;

import android.app.Dialog;

import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.login.ui.activity.ChangePhoneActivity;

public final class ChangePhoneLoadingDismissTask implements Runnable {
    public final ChangePhoneActivity activity;

    public ChangePhoneLoadingDismissTask(ChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Dialog dialog = activity.loadingDialog;
        // Dismisses only a visible dialog on an activity that isn't finishing, so repeat runs do
        // nothing.
        if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
            LoadingDialog loadingDialog = activity.loadingDialog;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }
}
