/*
 * Dispatches a dialog click to one of three static handlers, chosen by type. Type 0 treats the
 * target as a BaseActivity with a View.OnClickListener extra, and type 1 treats it as a
 * CashierPayActivity with an OpenPlatformResponse. Any other type treats it as a BaseFragment3
 * with a View.OnClickListener.
 */
package com.vivo.wallet.pay.plugin.ui.activity;

import android.content.DialogInterface;
import android.view.View;

import com.vivo.wallet.pay.plugin.model.OpenPlatformResponse;
import com.vivo.wallet.pay.plugin.ui.fragment.BaseFragment3;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final Object extra;

    public final int type;

    public DialogClickListener(Object obj, Object obj2, int i) {
        this.type = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The casts throw ClassCastException unless the constructor's target and extra match the
        // kind chosen by type.
        switch (this.type) {
            case 0:
                BaseActivity.onDialogButtonClick((BaseActivity) this.target, (View.OnClickListener) this.extra, dialogInterface, i);
                return;
            case 1:
                CashierPayActivity.onOpenPlatformDialogClick((CashierPayActivity) this.target, (OpenPlatformResponse) this.extra, dialogInterface, i);
                return;
            default:
                BaseFragment3.onFragmentDialogClick((BaseFragment3) this.target, (View.OnClickListener) this.extra, dialogInterface, i);
                return;
        }
    }
}
