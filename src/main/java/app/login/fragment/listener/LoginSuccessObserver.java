/*
 * The observed value is cast to Boolean: false leaves the screen open, and a null value throws on
 * unboxing. On success the event is posted first and the activity is finished second, and the null
 * check skips the finish for a detached fragment.
 */
package app.login.fragment.listener;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.login.bean.LoginInfo;
import com.dorrador.bigbang.ocr.login.ui.fragment.LoginOtherFragment;

/**
 * LoginOtherFragment 观察登录结果：成功时发送登录事件并关闭页面
 */
public final class LoginSuccessObserver implements Observer {

    public final LoginOtherFragment fragment;

    public LoginSuccessObserver(LoginOtherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        Boolean success = (Boolean) value;
        if (success) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new LoginInfo(0));
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
