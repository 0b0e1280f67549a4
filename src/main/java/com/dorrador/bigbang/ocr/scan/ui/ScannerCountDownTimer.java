/*
 * Counts down before the scanner captures a photo. On each one-second tick the notice view fades
 * out over 350 ms, then CountDownTickRunnable writes the new number and fades it back in. When the
 * timer ends, onFinish clears the text and asks ScannerActivity to check conditions and take the
 * photo.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.view.animation.PathInterpolator;

public final class ScannerCountDownTimer extends CountDownTimer {
    public final ScannerActivity activity;

    public ScannerCountDownTimer(ScannerActivity scannerActivity, long millisInFuture) {
        // The one-second tick interval matches the whole seconds that CountDownTickRunnable
        // displays.
        super(millisInFuture, 1000L);
        this.activity = scannerActivity;
    }

    @Override
    public final void onFinish() {
        ScannerActivity scannerActivity = this.activity;
        // Empties the number before capture, so no stale digit stays on screen.
        scannerActivity.mCountDowntNoticeView.setText("");
        scannerActivity.checkAndTakePhoto();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Both the fade-out and the fade-in share one ease-in-out curve.
        PathInterpolator pathInterpolator = new PathInterpolator(0.33f, 0.0f, 0.67f, 1.0f);
        ScannerActivity scannerActivity = this.activity;
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(scannerActivity.mCountDowntNoticeView, "alpha", 0.0f, 1.0f);
        ofFloat.setDuration(350L);
        ofFloat.setInterpolator(pathInterpolator);
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(scannerActivity.mCountDowntNoticeView, "alpha", 1.0f, 0.0f);
        ofFloat2.setDuration(350L);
        ofFloat2.setInterpolator(pathInterpolator);
        ofFloat2.start();
        // fade out now, then update the number and fade it back in
        scannerActivity.mCountDowntNoticeView.postDelayed(new CountDownTickRunnable(this, millisUntilFinished, ofFloat), 350L);
    }
}
