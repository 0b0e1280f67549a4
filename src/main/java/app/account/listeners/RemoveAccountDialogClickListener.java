/*
 * Click handler that builds and shows the account removal dialog. It sets
 * RemoveAccountConfirmListener as the dialog's click listener, so a confirm there starts the
 * removal login flow.
 */
package app.account.listeners;

import android.app.Dialog;
import android.view.View;

import app.ui.dialogs.AccountRemoveDialog;

import com.dorrador.bigbang.ocr.person.ui.activity.RemoveAccountActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveAccountDialogClickListener implements View.OnClickListener {

    public final RemoveAccountActivity activity;

    public RemoveAccountDialogClickListener(final RemoveAccountActivity removeAccountActivity) {
        activity = removeAccountActivity;
    }

    @Override
    public final void onClick(View v) {
        RemoveAccountActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        AccountRemoveDialog.Builder builder = new AccountRemoveDialog.Builder(activity);
        // Each click builds a new builder, listener and dialog; no earlier dialog is reused.
        builder.clickListener = new RemoveAccountConfirmListener(activity);
        Dialog accountRemoveDialog = builder.build();
        accountRemoveDialog.show();
    }
}
