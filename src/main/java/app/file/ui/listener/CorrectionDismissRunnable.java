/*
 * Runnable that cancels the CorrectionActivity's loading dialog when run; if the activity holds no
 * dialog it does nothing. As a Runnable it can be posted to the UI thread.
 */
package app.file.ui.listener;

import android.app.Dialog;

import com.dorrador.bigbang.ocr.file.ui.activity.CorrectionActivity;

public final class CorrectionDismissRunnable implements Runnable {
    public final CorrectionActivity activity;

    @Override
    public final void run() {
        CorrectionActivity correctionActivity = this.activity;
        Dialog dialog = correctionActivity.loadingDialog;
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public CorrectionDismissRunnable(CorrectionActivity activity) {
        this.activity = activity;
    }
}
