/*
 * Confirms logout. It shows the presenter's loading state and starts the model's logout with a
 * callback bound to the presenter. It then posts the loginout_success event on the default bus and
 * reports the confirm event.
 */
package app.person.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.person.ui.fragment.MineFragment;

import app.report.EventReporter;
import app.login2.LoginPresenterCallback;
import app.login2.UserPresenter;
import app.outline.OutlineHelper;
import org.greenrobot.eventbus.EventBus;

public final class MineLogoutConfirmListener implements View.OnClickListener {
    public MineLogoutConfirmListener(MineFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final MineFragment fragment;

    @Override
    public final void onClick(View view) {
        UserPresenter presenter = (UserPresenter) fragment.presenter;
        presenter.view.showLoading();
        presenter.model.logout(new LoginPresenterCallback(presenter));
        // The event is posted right after logout starts, without waiting for the callback.
        OutlineHelper.postEvent("loginout_success", 1022, EventBus.getDefault());
        EventReporter.instance.reportMineEvent("dialog_logout_define");
    }
}
