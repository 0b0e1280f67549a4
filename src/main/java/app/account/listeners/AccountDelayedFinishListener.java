/*
 * Click handler that schedules AccountLogoutRunnable to run 200 ms after the click, instead of
 * logging out and finishing at once.
 */
package app.account.listeners;

import android.os.Handler;
import android.view.View;

import com.dorrador.bigbang.ocr.person.ui.activity.AccountActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AccountDelayedFinishListener implements View.OnClickListener {

    public final AccountActivity activity;

    public AccountDelayedFinishListener(final AccountActivity accountActivity) {
        this.activity = accountActivity;
    }

    @Override
    public final void onClick(View view) {
        AccountActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A new Handler is bound to the calling thread's Looper, so the runnable later runs on the
        // UI thread, and each click posts its own runnable.
        AccountLogoutRunnable accountLogoutRunnable = new AccountLogoutRunnable(activity);
        (new Handler()).postDelayed(accountLogoutRunnable, 200L);
    }
}
