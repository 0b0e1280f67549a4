package app.account.listeners;

import android.app.Activity;

import com.dorrador.bigbang.ocr.person.ui.activity.RemoveAccountActivity;

import k.q.b.Intrinsics;
import m.b.a.EventBus;

/**
 * Scheduled by RemoveAccountDelayedClickListener. It makes the "login_out" call first, then closes
 * the activity.
 */
public final class RemoveAccountLogoutRunnable implements Runnable {
    public final RemoveAccountActivity activity;

    public RemoveAccountLogoutRunnable(final RemoveAccountActivity removeAccountAct) {
        this.activity = removeAccountAct;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        int defaultCode = RemoveAccountActivity.REMOVE_DEFAULT;
        Intrinsics.e(activity, "this$0");
        EventBus.b().g("login_out");
        activity.finish();
    }
}
