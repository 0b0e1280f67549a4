/*
 * Runnable posted once per countdown tick: it writes the remaining whole seconds into the
 * scanner's notice view, then starts the fade-in animator it was given.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.animation.ObjectAnimator;

public final class CountDownTickRunnable implements Runnable {

    public final ScannerCountDownTimer timer;
    public final long millisUntilFinished;
    public final ObjectAnimator animator;

    public CountDownTickRunnable(ScannerCountDownTimer scannerCountDownTimer, long millisUntilFinished, ObjectAnimator objectAnimator) {
        this.timer = scannerCountDownTimer;
        this.millisUntilFinished = millisUntilFinished;
        this.animator = objectAnimator;
    }

    @Override
    public final void run() {
        // The count rounds up, so 2400 ms left shows 3, because 2400 / 1000 is 2 and one is added.
        this.timer.activity.mCountDowntNoticeView.setText(String.valueOf((this.millisUntilFinished / 1000) + 1));
        this.animator.start();
    }
}
