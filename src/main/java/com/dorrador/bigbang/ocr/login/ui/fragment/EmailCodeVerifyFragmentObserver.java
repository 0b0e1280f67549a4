/*
 * Observer that unboxes Boolean values for EmailCodeVerifyFragment, so one class can watch either
 * of two flags depending on the mode given at construction.
 */
package com.dorrador.bigbang.ocr.login.ui.fragment;

import androidx.lifecycle.Observer;

// Passes a Boolean change to one of two EmailCodeVerifyFragment handlers, chosen by mode.
public final class EmailCodeVerifyFragmentObserver implements Observer {
    public final int mode;

    public final EmailCodeVerifyFragment target;

    public EmailCodeVerifyFragmentObserver(EmailCodeVerifyFragment emailCodeVerifyFragment, int i) {
        this.mode = i;
        this.target = emailCodeVerifyFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Mode 0 reaches onLoginSucceeded and any other mode reaches onCodeVerified; a null value
        // fails when it is unboxed.
        switch (this.mode) {
            case 0:
                EmailCodeVerifyFragment.onLoginSucceeded(this.target, ((Boolean) obj).booleanValue());
                return;
            default:
                EmailCodeVerifyFragment.onCodeVerified(this.target, ((Boolean) obj).booleanValue());
                return;
        }
    }
}
