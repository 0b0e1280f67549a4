/*
 * Forwards a dialog button click, with the dialog and the pressed button index, to a static
 * handler on the fragment captured at construction.
 */
package com.vivo.wallet.pay.plugin.ui.fragment;

import android.content.DialogInterface;

public final class FragmentDialogClickListener implements DialogInterface.OnClickListener {

    public final CashierPayFragment fragment;

    public FragmentDialogClickListener(CashierPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, final int which) {
        CashierPayFragment.handleDialogClick(fragment, dialog, which);
    }

}
