/*
 * Turns either of LoginMainFragment's two closing steps into an Action bound at construction to
 * one fragment instance.
 */
package com.dorrador.bigbang.ocr.login.ui.fragment;

import com.xiaojinzi.component.support.Action;

// Runs one of two LoginMainFragment actions, chosen by mode.
public final class LoginMainFragmentAction implements Action {
    public final int mode;

    public final LoginMainFragment target;

    public LoginMainFragmentAction(LoginMainFragment loginMainFragment, int i) {
        this.mode = i;
        this.target = loginMainFragment;
    }

    @Override
    public final void run() {
        // Mode 0 finishes the host activity; every other value takes the finish-login-flow path.
        switch (this.mode) {
            case 0:
                LoginMainFragment.finishHostActivity(this.target);
                return;
            default:
                LoginMainFragment.finishLoginFlow(this.target);
                return;
        }
    }
}
