/*
 * Wraps a ChangePhoneActivity so either loading task can be handed over as one Runnable; each run
 * builds a new task around the same activity and runs it at once on the calling thread.
 */
package com.dorrador.bigbang.ocr.login.ui.activity;

import app.login.phone.bind.ChangePhoneLoadingDismissTask;
import app.login.phone.bind.ChangePhoneLoadingShowTask;

// Runs one of two ChangePhoneActivity callbacks, chosen by mode.
public final class ChangePhoneActivityRunnable implements Runnable {
    public final int mode;

    public final ChangePhoneActivity target;

    public ChangePhoneActivityRunnable(ChangePhoneActivity changePhoneActivity, int i) {
        this.mode = i;
        this.target = changePhoneActivity;
    }

    @Override
    public final void run() {
        // Mode 0 picks the dismiss task; any other value, negatives included, picks the show task.
        switch (this.mode) {
            case 0:
                new ChangePhoneLoadingDismissTask(this.target).run();
                return;
            default:
                new ChangePhoneLoadingShowTask(this.target).run();
                return;
        }
    }
}
