/*
 * Routes a dialog button click to one of two static handlers on CashierPayActivity, chosen by the
 * type given at construction: type 0 goes to the confirm handler, and every other value goes to
 * the cancel handler. The dialog and the button index are passed through unchanged.
 */
package com.vivo.wallet.pay.plugin.ui.activity;

import android.content.DialogInterface;

public final class CashierDialogClickListener implements DialogInterface.OnClickListener {
    public final CashierPayActivity activity;
    public final int type;

    public CashierDialogClickListener(CashierPayActivity cashierPayActivity, int i) {
        this.type = i;
        this.activity = cashierPayActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                CashierPayActivity.onDialogConfirmClick(this.activity, dialogInterface, i);
                return;
            // Any type other than 0, including negative values, is treated as cancel.
            default:
                CashierPayActivity.onDialogCancelClick(this.activity, dialogInterface, i);
                return;
        }
    }
}
