/*
 * Runnable that finishes the AllUserAgreementActivity and then posts the string "login_out" on the
 * default EventBus.
 */
package app.account.listeners;

import android.app.Activity;

import com.dorrador.bigbang.ocr.person.ui.activity.AllUserAgreementActivity;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

final public class AgreementLogoutRunnable implements Runnable {
    public final AllUserAgreementActivity activity;

    public AgreementLogoutRunnable(final AllUserAgreementActivity allUserAgreementActivity) {
        this.activity = allUserAgreementActivity;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The order is the reverse of AccountLogoutRunnable; finish only requests the close, so
        // the event is still posted during this same run.
        activity.finish();
        EventBus.getDefault().post("login_out");
    }
}
