/*
 * Runnable that shows the AccountActivity's loading dialog when run, and does nothing while the
 * dialog field is null.
 */
package app.account.listeners;

import app.ui2.TipDialog;
import com.dorrador.bigbang.ocr.person.ui.activity.AccountActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AccountShowLoadingRunnable implements Runnable {
    public final AccountActivity activity;

    public AccountShowLoadingRunnable(final AccountActivity accountActivity) {
        this.activity = accountActivity;
    }

    @Override
    public final void run() {
        AccountActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        TipDialog loadingDialog = activity.loadingDialog;
        // Unlike AccountConfirmListener, this does not check isShowing before calling show.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }
}
