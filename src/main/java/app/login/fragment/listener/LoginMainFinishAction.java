/*
 * Action on the login main screen that broadcasts a new LoginInfo on the default event bus, then
 * closes the fragment's host activity.
 */
package app.login.fragment.listener;

import android.app.Activity;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseMvvmFragment;
import com.dorrador.bigbang.ocr.login.bean.LoginInfo;
import com.dorrador.bigbang.ocr.login.ui.fragment.LoginMainFragment;
import com.xiaojinzi.component.support.Action;

import org.greenrobot.eventbus.EventBus;

public final class LoginMainFinishAction implements Action {
    public final LoginMainFragment fragment;

    public LoginMainFinishAction(LoginMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        BaseMvvmFragment fragment = this.fragment;
        // The event is posted before the finish, and the finish is skipped when the fragment has
        // no activity attached.
        EventBus.getDefault().post(new LoginInfo(0));
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
