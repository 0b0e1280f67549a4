/*
 * Packages either privacy icon update on LoginOtherDialogFragment as a Runnable bound to one
 * fragment instance.
 */
package com.dorrador.bigbang.ocr.login.ui.fragment;

// Runs one of two LoginOtherDialogFragment callbacks, chosen by mode.
public final class LoginOtherDialogFragmentRunnable implements Runnable {
    public final int mode;

    public final LoginOtherDialogFragment target;

    public LoginOtherDialogFragmentRunnable(LoginOtherDialogFragment loginOtherDialogFragment, int i) {
        this.mode = i;
        this.target = loginOtherDialogFragment;
    }

    @Override
    public final void run() {
        // 0 sets the red unchecked icon; any other value sets the checked icon.
        switch (this.mode) {
            case 0:
                LoginOtherDialogFragment.setRedUncheckIcon(this.target);
                return;
            default:
                LoginOtherDialogFragment.setCheckedPrivacyIcon(this.target);
                return;
        }
    }
}
