/*
 * Runnable that, when run, calls one of six static callbacks picked by the step number fixed at
 * construction, so one class can stand in for every step handler.
 */
package com.dorrador.bigbang.ocr.login.utils;

public final class GoogleLoginStepRunnable implements Runnable {

    // selects which GoogleLoginLogic callback is run
    public final int $step;

    public GoogleLoginStepRunnable(int step) {
        this.$step = step;
    }

    @Override
    public final void run() {
        // Steps 0 to 4 each map to their own case; 5 and any other number, negatives included, run
        // onLoginCancelled.
        switch (this.$step) {
            case 0:
                GoogleLoginLogic$handleCredentialError$3.onCredentialError();
                return;
            case 1:
                GoogleLoginLogic.onLoginStarted();
                return;
            case 2:
                GoogleLoginLogic.onLoginCleared();
                return;
            case 3:
                GoogleLoginLogic.onLoginSucceeded();
                return;
            case 4:
                GoogleLoginLogic.onLoginFailed();
                return;
            default:
                GoogleLoginLogic.onLoginCancelled();
                return;
        }
    }
}
