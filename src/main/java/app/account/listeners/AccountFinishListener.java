/*
 * Click handler that closes the AccountActivity it holds, with the same effect as
 * AccountFinishAction but attached to a View instead of an Action.
 */
package app.account.listeners;

import android.app.Activity;
import android.view.View;

import com.dorrador.bigbang.ocr.person.ui.activity.AccountActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AccountFinishListener implements View.OnClickListener {

    public final AccountActivity activity;

    public AccountFinishListener(final AccountActivity accountActivity) {
        this.activity = accountActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        // Fails fast on a null activity before finish is called.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
