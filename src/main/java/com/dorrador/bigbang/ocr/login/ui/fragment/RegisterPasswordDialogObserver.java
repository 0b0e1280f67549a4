/*
 * Observer that unboxes Boolean values and forwards them to one of two
 * RegisterPasswordDialogFragment navigation handlers, so one class can observe two flags.
 */
package com.dorrador.bigbang.ocr.login.ui.fragment;

import androidx.lifecycle.Observer;

// Passes a Boolean change to one of two RegisterPasswordDialogFragment handlers, chosen by mode.
public final class RegisterPasswordDialogObserver implements Observer {
    public final int mode;

    public final RegisterPasswordDialogFragment target;

    public RegisterPasswordDialogObserver(RegisterPasswordDialogFragment registerPasswordDialogFragment, int i) {
        this.mode = i;
        this.target = registerPasswordDialogFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The Boolean itself is passed on, so false still calls the handler and the handler
        // decides whether to navigate; null throws on unboxing.
        switch (this.mode) {
            case 0:
                RegisterPasswordDialogFragment.navigateToEmailCodeVerify(this.target, ((Boolean) obj).booleanValue());
                return;
            default:
                RegisterPasswordDialogFragment.navigateToLoginOtherDialog(this.target, ((Boolean) obj).booleanValue());
                return;
        }
    }
}
