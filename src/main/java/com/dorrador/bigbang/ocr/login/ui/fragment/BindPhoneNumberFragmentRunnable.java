/*
 * Lets BindPhoneNumberFragment hand over either privacy drawable update as a Runnable; unlike the
 * dialog variants, it calls instance methods on the fragment directly.
 */
package com.dorrador.bigbang.ocr.login.ui.fragment;

// Runs one of two BindPhoneNumberFragment callbacks, chosen by mode.
public final class BindPhoneNumberFragmentRunnable implements Runnable {
    public final int mode;

    public final BindPhoneNumberFragment target;

    public BindPhoneNumberFragmentRunnable(BindPhoneNumberFragment bindPhoneNumberFragment, int i) {
        this.mode = i;
        this.target = bindPhoneNumberFragment;
    }

    @Override
    public final void run() {
        // Only mode 0 selects the unchecked drawable; every other value selects the checked one.
        switch (this.mode) {
            case 0:
                this.target.setUncheckedPrivacyDrawable();
                return;
            default:
                this.target.setCheckedPrivacyDrawable();
                return;
        }
    }
}
