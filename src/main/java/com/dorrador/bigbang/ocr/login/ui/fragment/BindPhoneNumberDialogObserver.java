/*
 * Observer that unboxes each posted Boolean and routes it to one of the fragment's static
 * handlers, so one class can serve two observed flags.
 */
package com.dorrador.bigbang.ocr.login.ui.fragment;

import androidx.lifecycle.Observer;

// Passes a Boolean change to one of two BindPhoneNumberDialogFragment handlers, chosen by mode.
public final class BindPhoneNumberDialogObserver implements Observer {
    public final int mode;

    public final BindPhoneNumberDialogFragment target;

    public BindPhoneNumberDialogObserver(BindPhoneNumberDialogFragment bindPhoneNumberDialogFragment, int i) {
        this.mode = i;
        this.target = bindPhoneNumberDialogFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                // Mode 0 goes to the login-success handler and every other mode to the login-limit
                // handler; a null or non-Boolean value throws at the cast or the unboxing.
                BindPhoneNumberDialogFragment.onLoginSuccess(this.target, ((Boolean) obj).booleanValue());
                return;
            default:
                BindPhoneNumberDialogFragment.onShowLoginLimit(this.target, ((Boolean) obj).booleanValue());
                return;
        }
    }
}
