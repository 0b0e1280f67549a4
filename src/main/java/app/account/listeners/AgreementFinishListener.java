/*
 * Click handler that finishes the AllUserAgreementActivity it holds, without sending any event or
 * report.
 */
package app.account.listeners;

import android.app.Activity;
import android.view.View;

import com.dorrador.bigbang.ocr.person.ui.activity.AllUserAgreementActivity;

import kotlin.jvm.internal.Intrinsics;

final public class AgreementFinishListener implements View.OnClickListener {

    public final AllUserAgreementActivity activity;

    public AgreementFinishListener(final AllUserAgreementActivity allUserAgreementActivity) {
        this.activity = allUserAgreementActivity;
    }

    @Override
    public final void onClick(View v) {
        Activity activity = this.activity;
        // Fails fast if the activity reference is null; otherwise it requests finish, and the
        // framework closes the activity afterwards.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
