/*
 * Observer for two LoginOtherFragment streams whose value type differs by mode, so each instance
 * must observe only data of its mode's type.
 */
package com.dorrador.bigbang.ocr.login.ui.fragment;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.login.bean.WechatLoginInfo;

// Passes a change to LoginOtherFragment: a Boolean for mode 0, a WechatLoginInfo otherwise.
public final class LoginOtherFragmentObserver implements Observer {
    public final int mode;

    public final LoginOtherFragment target;

    public LoginOtherFragmentObserver(LoginOtherFragment loginOtherFragment, int i) {
        this.mode = i;
        this.target = loginOtherFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Mode 0 needs a non-null Boolean for the unboxing; other modes cast to WechatLoginInfo,
        // which lets null through to the handler.
        switch (this.mode) {
            case 0:
                LoginOtherFragment.onLoginSucceeded(this.target, ((Boolean) obj).booleanValue());
                return;
            default:
                LoginOtherFragment.onWechatLoginResult(this.target, (WechatLoginInfo) obj);
                return;
        }
    }
}
