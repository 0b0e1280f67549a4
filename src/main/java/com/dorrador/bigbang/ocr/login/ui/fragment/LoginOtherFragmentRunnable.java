/*
 * Wraps either privacy checkbox update on LoginOtherFragment as a Runnable bound to one fragment
 * instance.
 */
package com.dorrador.bigbang.ocr.login.ui.fragment;

// Runs one of two LoginOtherFragment callbacks, chosen by mode.
public final class LoginOtherFragmentRunnable implements Runnable {
    public final int mode;

    public final LoginOtherFragment target;

    public LoginOtherFragmentRunnable(LoginOtherFragment loginOtherFragment, int i) {
        this.mode = i;
        this.target = loginOtherFragment;
    }

    @Override
    public final void run() {
        // 0 sets the checkbox to unchecked; every other value sets it to checked.
        switch (this.mode) {
            case 0:
                LoginOtherFragment.setPrivacyCheckboxUnchecked(this.target);
                return;
            default:
                LoginOtherFragment.setPrivacyCheckboxChecked(this.target);
                return;
        }
    }
}
