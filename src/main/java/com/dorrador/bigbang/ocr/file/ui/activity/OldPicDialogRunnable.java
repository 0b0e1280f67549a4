/*
 * Runnable that shows (case 0) or cancels (any other index) the loading dialog of the old picture
 * result screen. Both branches do nothing when the dialog is null.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.app.Dialog;

import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;

public final class OldPicDialogRunnable implements Runnable {

    public final OldPicResultActivity activity;
    public final int caseIndex;

    public OldPicDialogRunnable(OldPicResultActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (this.caseIndex) {
            case 0:
                LoadingDialog loadingDialog = activity.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                break;
            default:
                Dialog dialog = activity.loadingDialog;
                if (dialog != null) {
                    // cancel also runs any OnCancelListener set on the dialog before dismissing
                    // it, which dismiss alone wouldn't.
                    dialog.cancel();
                }

        }
    }
}
