/*
 * Click handler on the agreement screen that posts an AgreementLogoutRunnable to run 200 ms later.
 */
package app.account.listeners;

import android.os.Handler;
import android.view.View;

import com.dorrador.bigbang.ocr.person.ui.activity.AllUserAgreementActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AgreementDelayedLogoutListener implements View.OnClickListener {

    public final AllUserAgreementActivity activity;

    public AgreementDelayedLogoutListener(final AllUserAgreementActivity allUserAgreementActivity) {
        this.activity = allUserAgreementActivity;
    }

    @Override
    public final void onClick(View v) {
        AllUserAgreementActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The Handler is created on the clicking thread's Looper, so the runnable later runs on
        // that same thread, and each click schedules another run.
        new Handler().postDelayed(new AgreementLogoutRunnable(activity), 200L);
    }
}
