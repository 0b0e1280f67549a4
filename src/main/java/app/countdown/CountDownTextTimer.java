/*
 * Drives a countdown label. Each tick disables and dims the text view and shows the whole seconds
 * left; on finish it is re-enabled at full opacity with finishText. The public fields must be set
 * before start(), since both callbacks dereference textView.
 */
package app.countdown;

import android.os.CountDownTimer;
import android.widget.TextView;

public final class CountDownTextTimer extends CountDownTimer {
    public TextView textView;
    public String prefixText;
    public String finishText;
    public boolean stopOnFinish;
    public float disabledAlpha;

    public CountDownTextTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public final void onFinish() {
        textView.setEnabled(true);
        textView.setText(finishText);
        textView.setAlpha(1.0f);
        if (stopOnFinish) {
            cancel();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Integer division drops the remainder, so 4999 ms left shows as prefixText followed by
        // "(4) ".
        long seconds = (millisUntilFinished / 1000);
        textView.setText(prefixText + "(" + seconds + ") ");
        textView.setAlpha(disabledAlpha);
    }
}
