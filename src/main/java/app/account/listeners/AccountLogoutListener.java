/*
 * Handles a logout confirm click in five steps. It broadcasts a LogoutEvent on the default
 * EventBus, then posts a "loginout_success" event with code 1022 through AppUtils. It then reports
 * the "dialog_logout_define" button press and finishes the activity.
 */
package app.account.listeners;

import android.app.Activity;
import android.view.View;

import app.util2.AppUtils;

import com.dorrador.bigbang.ocr.common.base.bean.LogoutEvent;
import com.dorrador.bigbang.ocr.person.ui.activity.AccountActivity;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import app.report.EventReporter;

public final class AccountLogoutListener implements View.OnClickListener {

    public final AccountActivity activity;

    public AccountLogoutListener(final AccountActivity accountActivity) {
        this.activity = accountActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Both events are posted before finish, so subscribers hear of the logout while the
        // activity still exists.
        EventBus.getDefault().post(new LogoutEvent());
        AppUtils.postEvent("loginout_success", 1022, EventBus.getDefault());
        EventReporter ins = EventReporter.instance;
        ins.reportBtnDefault("dialog_logout_define");
        activity.finish();
    }


}
