/*
 * Observes a Boolean result on the bind-phone screen; when it turns true, it posts a completed
 * WeChat login on the event bus and closes the login screens.
 */
package app.login.fragment.listener;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.session.ActivityStack;

import com.dorrador.bigbang.ocr.login.bean.WechatLoginInfo;
import com.dorrador.bigbang.ocr.login.ui.activity.LoginModuleMainActivity;
import com.dorrador.bigbang.ocr.login.ui.fragment.BindPhoneNumberFragment;

import org.greenrobot.eventbus.EventBus;

public final class BindPhoneNumberLoginObserver implements Observer {
    public final BindPhoneNumberFragment fragment;

    public BindPhoneNumberLoginObserver(BindPhoneNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object object) {
        Fragment fragment = this.fragment;
        Boolean bound = (Boolean) object;
        // A false value does nothing; the value is unboxed here, so it must not be null.
        if (bound) {
            // The posted info is marked as needing no phone binding and with needDealEvent off.
            WechatLoginInfo info = new WechatLoginInfo(0);
            info.setNeedBindPhone(0);
            info.setNeedDealEvent(false);
            EventBus.getDefault().post(info);
            // Every LoginModuleMainActivity in the stack closes first; getActivity is null once
            // the fragment is detached.
            ActivityStack.getInstance().finishActivitiesOf(LoginModuleMainActivity.class);
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
