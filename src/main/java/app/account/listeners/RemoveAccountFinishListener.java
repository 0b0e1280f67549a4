/*
 * Click handler that closes the RemoveAccountActivity without any event, report or server call.
 */
package app.account.listeners;

import android.app.Activity;
import android.view.View;

import com.dorrador.bigbang.ocr.person.ui.activity.RemoveAccountActivity;

import kotlin.jvm.internal.Intrinsics;

final public class RemoveAccountFinishListener implements View.OnClickListener {
    public final RemoveAccountActivity activity;

    public RemoveAccountFinishListener(final RemoveAccountActivity removeAccountActivity) {
        this.activity = removeAccountActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        // Fails fast on a null activity; finish only requests the close, which the framework
        // completes later.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
