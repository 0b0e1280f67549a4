/*
 * Single observer class for four LoginOtherDialogFragment streams. The mode set at construction
 * fixes both the handler that runs and the value type expected, so each instance must watch data
 * of that type only.
 */
package com.dorrador.bigbang.ocr.login.ui.fragment;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.login.bean.WechatLoginInfo;

// Passes a change to LoginOtherDialogFragment: a Boolean for modes 0-2, a WechatLoginInfo otherwise.
public final class LoginOtherDialogFragmentObserver implements Observer {
    public final int mode;

    public final LoginOtherDialogFragment target;

    public LoginOtherDialogFragmentObserver(LoginOtherDialogFragment loginOtherDialogFragment, int i) {
        this.mode = i;
        this.target = loginOtherDialogFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Modes 0, 1 and 2 unbox a Boolean and throw on null; mode 3 and above, or any negative
        // mode, casts to WechatLoginInfo instead. For example, mode 2 with true calls
        // onLoginSuccessFlag(target, true).
        switch (this.mode) {
            case 0:
                LoginOtherDialogFragment.finishOnFlag(this.target, ((Boolean) obj).booleanValue());
                return;
            case 1:
                LoginOtherDialogFragment.onLoginLimitFlag(this.target, ((Boolean) obj).booleanValue());
                return;
            case 2:
                LoginOtherDialogFragment.onLoginSuccessFlag(this.target, ((Boolean) obj).booleanValue());
                return;
            default:
                LoginOtherDialogFragment.onWechatLoginInfo(this.target, (WechatLoginInfo) obj);
                return;
        }
    }
}
