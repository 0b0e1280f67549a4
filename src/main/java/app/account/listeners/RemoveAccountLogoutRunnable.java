/*
 * Runnable posted by RemoveAccountDelayedClickListener that broadcasts the string "login_out" on
 * the default EventBus, then finishes the RemoveAccountActivity.
 */
package app.account.listeners;

import android.app.Activity;

import com.dorrador.bigbang.ocr.person.ui.activity.RemoveAccountActivity;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class RemoveAccountLogoutRunnable implements Runnable {
    public final RemoveAccountActivity activity;

    public RemoveAccountLogoutRunnable(final RemoveAccountActivity removeAccountAct) {
        this.activity = removeAccountAct;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Posting before finish follows the same order as AccountLogoutRunnable; subscribers get a
        // String event, not a LogoutEvent.
        EventBus.getDefault().post("login_out");
        activity.finish();
    }
}
