/*
 * Click handler on the remove-account screen that schedules RemoveAccountLogoutRunnable to run
 * after 200 ms.
 */
package app.account.listeners;

import android.os.Handler;
import android.view.View;

import com.dorrador.bigbang.ocr.person.ui.activity.RemoveAccountActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveAccountDelayedClickListener implements View.OnClickListener {

    public final RemoveAccountActivity activity;

    public RemoveAccountDelayedClickListener(final RemoveAccountActivity removeAccountActivity) {
        this.activity = removeAccountActivity;
    }

    @Override
    public final void onClick(View view) {
        RemoveAccountActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The Handler binds to the current thread's Looper; each click posts a separate runnable
        // and keeps no reference to it, so it cannot be removed later.
        new Handler().postDelayed(new RemoveAccountLogoutRunnable(activity), 200L);
    }
}
