/*
 * Confirm handler for the logout dialog. It logs out through the view model, then posts a
 * loginout_success event with code 1022 on the default EventBus so subscribers can react. Last, it
 * reports the button click.
 */
package app.callbacks;

import android.view.View;

import com.dorrador.bigbang.ocr.MainActivity;

import org.greenrobot.eventbus.EventBus;
import app.report.EventReporter;
import app.util2.AppUtils;

public final class LogoutClickListener2 implements View.OnClickListener {
    public final MainActivity activity;

    public LogoutClickListener2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.viewModel.logout();
        AppUtils.postEvent("loginout_success", 1022, EventBus.getDefault());
        EventReporter.instance.reportBtnDefault("dialog_logout_define");
    }
}
