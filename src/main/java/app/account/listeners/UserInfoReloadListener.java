/*
 * Click handler with the same body as UserInfoRefreshListener: it calls openAccountPage on the
 * UserInfoListActivity it holds.
 */
package app.account.listeners;

import android.view.View;

import com.dorrador.bigbang.ocr.person.ui.activity.UserInfoListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfoReloadListener implements View.OnClickListener {

    public final UserInfoListActivity activity;

    public UserInfoReloadListener(final UserInfoListActivity userInfoListActivity) {
        this.activity = userInfoListActivity;
    }

    @Override
    public final void onClick(View v) {
        UserInfoListActivity activity = this.activity;
        // Nothing is read from the clicked view, so any number of views can share this listener.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.openAccountPage();
    }
}
