/*
 * Click handler that finishes the UserInfoListActivity it was built with and does nothing else.
 */
package app.account.listeners;

import android.app.Activity;
import android.view.View;

import com.dorrador.bigbang.ocr.person.ui.activity.UserInfoListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfoFinishListener implements View.OnClickListener {

    public final UserInfoListActivity activity;

    public UserInfoFinishListener(final UserInfoListActivity userInfoListActivity) {
        this.activity = userInfoListActivity;
    }

    @Override
    public final void onClick(View v) {
        Activity activity = this.activity;
        // Fails fast on a null activity; the close itself happens when the framework handles the
        // finish request.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
