/*
 * Runnable posted by AccountDelayedFinishListener that broadcasts the plain string "login_out" on
 * the default EventBus and then finishes the AccountActivity.
 */
package app.account.listeners;

import android.app.Activity;

import com.dorrador.bigbang.ocr.person.ui.activity.AccountActivity;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class AccountLogoutRunnable implements Runnable {
    public final AccountActivity activity;

    public AccountLogoutRunnable(final AccountActivity accountActivity) {
        this.activity = accountActivity;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Subscribers must listen for a String event here, not for the LogoutEvent object that
        // AccountLogoutListener posts.
        EventBus.getDefault().post("login_out");
        activity.finish();
    }
}
