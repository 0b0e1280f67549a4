/*
 * Observer whose expected value type depends on mode, so each instance must be attached only to
 * data of the matching type.
 */
package com.dorrador.bigbang.ocr.login.ui.fragment;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.login.bean.LoginInfo;

// Passes a change to LoginMainFragment: a Boolean for mode 0, a LoginInfo otherwise.
public final class LoginMainFragmentObserver implements Observer {
    public final int mode;

    public final LoginMainFragment target;

    public LoginMainFragmentObserver(LoginMainFragment loginMainFragment, int i) {
        this.mode = i;
        this.target = loginMainFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Mode 0 casts to Boolean and unboxes, so it needs a non-null Boolean; other modes cast to
        // LoginInfo, where null passes the cast and reaches onLoginInfoChanged.
        switch (this.mode) {
            case 0:
                LoginMainFragment.onLoginByNumberSuccess(this.target, ((Boolean) obj).booleanValue());
                return;
            default:
                LoginMainFragment.onLoginInfoChanged(this.target, (LoginInfo) obj);
                return;
        }
    }
}
