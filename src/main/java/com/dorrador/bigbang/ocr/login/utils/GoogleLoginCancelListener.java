/*
 * Android cancellation callback that forwards a cancel to one of two static onCancelled handlers,
 * chosen by the integer fixed at construction, so one class serves both requests.
 */
package com.dorrador.bigbang.ocr.login.utils;

import android.os.CancellationSignal;

public final class GoogleLoginCancelListener implements CancellationSignal.OnCancelListener {

    // 0 cancels the clear-login request, anything else the login request
    public final int $kind;

    public GoogleLoginCancelListener(int kind) {
        this.$kind = kind;
    }

    @Override
    public final void onCancel() {
        // Any value other than 0, negatives included, takes the default branch.
        switch (this.$kind) {
            case 0:
                GoogleLoginLogic$clearGoogleLogin$1.onCancelled();
                return;
            default:
                GoogleLoginLogic$googleLogin$1.onCancelled();
                return;
        }
    }
}
