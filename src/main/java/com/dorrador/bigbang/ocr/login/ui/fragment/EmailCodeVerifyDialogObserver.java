/*
 * Observer that unboxes posted Boolean values for EmailCodeVerifyDialogFragment, so the fragment
 * can attach one class to two flags by giving each a different mode.
 */
package com.dorrador.bigbang.ocr.login.ui.fragment;

import androidx.lifecycle.Observer;

// Passes a Boolean change to one of two EmailCodeVerifyDialogFragment handlers, chosen by mode.
public final class EmailCodeVerifyDialogObserver implements Observer {
    public final int mode;

    public final EmailCodeVerifyDialogFragment target;

    public EmailCodeVerifyDialogObserver(EmailCodeVerifyDialogFragment emailCodeVerifyDialogFragment, int i) {
        this.mode = i;
        this.target = emailCodeVerifyDialogFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // 0 routes to the one-login success handler and anything else to the code-verify handler;
        // a null or non-Boolean value throws at the cast or the unboxing.
        switch (this.mode) {
            case 0:
                EmailCodeVerifyDialogFragment.onOneLoginSuccess(this.target, ((Boolean) obj).booleanValue());
                return;
            default:
                EmailCodeVerifyDialogFragment.onCodeVerifySuccess(this.target, ((Boolean) obj).booleanValue());
                return;
        }
    }
}
