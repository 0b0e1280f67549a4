/*
 * Cancels the old-picture result screen's loading dialog if there is one. The field is read when
 * the runnable runs, so a dialog set after posting is still cancelled.
 */
package app.file.ui.listener;

import android.app.Dialog;

import com.dorrador.bigbang.ocr.file.ui.activity.OldPicResultActivity;

public final class OldPicDismissRunnable implements Runnable {
    public final OldPicResultActivity activity;

    public OldPicDismissRunnable(OldPicResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Dialog checkLoading = this.activity.loadingDialog;
        if (checkLoading != null) {
            checkLoading.cancel();
        }
    }
}
