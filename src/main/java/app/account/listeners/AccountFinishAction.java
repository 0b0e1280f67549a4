/*
 * Action from the component library's support package that closes the AccountActivity it was built
 * with when run, and does nothing else.
 */
package app.account.listeners;

import android.app.Activity;

import com.dorrador.bigbang.ocr.person.ui.activity.AccountActivity;
import com.xiaojinzi.component.support.Action;

import kotlin.jvm.internal.Intrinsics;

public final class AccountFinishAction implements Action {
    public final AccountActivity activity;

    public AccountFinishAction(final AccountActivity accountActivity) {
        this.activity = accountActivity;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        // Fails fast if the activity was passed in as null, before finish is called.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
