/*
 * Check-change listener for two checkboxes of LoginOtherFragment, shaped like the dialog variant.
 * It passes the button and new state either to the fragment's static privacy-policy handler or to
 * its nested ProxyClick.
 */
package com.dorrador.bigbang.ocr.login.ui.fragment;

import android.widget.CompoundButton;

// Forwards check changes to LoginOtherFragment or its ProxyClick, chosen by mode.
public final class LoginOtherFragmentCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;

    public final LoginOtherFragment target;

    public LoginOtherFragmentCheckedListener(LoginOtherFragment loginOtherFragment, int i) {
        this.mode = i;
        this.target = loginOtherFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Only mode 0 reaches the privacy-policy handler; every other value reaches the
        // read-agreement handler.
        switch (this.mode) {
            case 0:
                LoginOtherFragment.onPrivacyPolicyChecked(this.target, compoundButton, z);
                return;
            default:
                LoginOtherFragment.ProxyClick.onReadAgreementChecked(this.target, compoundButton, z);
                return;
        }
    }
}
