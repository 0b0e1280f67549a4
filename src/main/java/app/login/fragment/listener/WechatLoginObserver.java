/*
 * Only a needBindPhone value of exactly 1 routes to bind_activity; any other value finishes the
 * host activity. In both branches nothing happens if the fragment has no activity.
 */
package app.login.fragment.listener;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.login.bean.WechatLoginInfo;
import com.dorrador.bigbang.ocr.login.ui.fragment.LoginOtherFragment;
import com.xiaojinzi.component.impl.Router;

/**
 * LoginOtherFragment 观察微信登录信息：需要绑定手机时跳转绑定页，否则关闭页面
 */
public final class WechatLoginObserver implements Observer {

    public final LoginOtherFragment fragment;

    public WechatLoginObserver(LoginOtherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // A null value throws NullPointerException at the getNeedBindPhone call.
        WechatLoginInfo info = (WechatLoginInfo) value;
        if (info.getNeedBindPhone() == 1) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                // Forwards with a no-op after-action and does not finish this activity, so the
                // login screen stays under the bind page.
                Router.with(activity).host("Router").path("bind_activity").afterAction(NoOpAction.instance).forward();
            }
        } else {
            Activity hostActivity = fragment.getActivity();
            if (hostActivity != null) {
                hostActivity.finish();
            }
        }
    }
}
