/*
 * Runnable that shows or dismisses the PayModule loading dialog, so either action can be posted to
 * the UI thread, where Android requires dialog calls to run.
 */
package com.dorrador.bigbang.ocr.pay;

import android.app.Dialog;

public final class PayDialogToggleRunnable implements Runnable {
    // 0 shows the loading dialog, anything else dismisses it
    public final int type;
    public final PayModule payModule;

    public PayDialogToggleRunnable(PayModule payModule, int type) {
        this.type = type;
        this.payModule = payModule;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                PayModule payModule = this.payModule;
                Dialog dialog = payModule.getLoadingDialog();
                // Skips when there is no dialog or it is already showing, so repeated show posts
                // never call show twice.
                if (dialog != null && !dialog.isShowing()) {
                    payModule.getLoadingDialog().show();
                }
                return;
            }
            default: {
                PayModule payModule = this.payModule;
                Dialog dialog = payModule.getLoadingDialog();
                // Dismisses only a showing dialog, so an extra hide post is harmless.
                if (dialog != null && dialog.isShowing()) {
                    payModule.getLoadingDialog().dismiss();
                }
                return;
            }
        }
    }
}
