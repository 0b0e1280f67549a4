/*
 * Check-change listener for two checkboxes of LoginOtherDialogFragment. Both branches receive the
 * same button and new state, one through a static method on the fragment and one through its
 * nested ProxyClick class.
 */
package com.dorrador.bigbang.ocr.login.ui.fragment;

import android.widget.CompoundButton;

// Forwards check changes to LoginOtherDialogFragment or its ProxyClick, chosen by mode.
public final class LoginOtherDialogCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;

    public final LoginOtherDialogFragment target;

    public LoginOtherDialogCheckedListener(LoginOtherDialogFragment loginOtherDialogFragment, int i) {
        this.mode = i;
        this.target = loginOtherDialogFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Mode 0 goes to the privacy handler; any other mode goes to ProxyClick's read-agreement
        // handler. Both receive the fragment, the button and the checked flag.
        switch (this.mode) {
            case 0:
                LoginOtherDialogFragment.onPrivacyCheckedChanged(this.target, compoundButton, z);
                return;
            default:
                LoginOtherDialogFragment.ProxyClick.onReadAgreementChecked(this.target, compoundButton, z);
                return;
        }
    }
}
