/*
 * A countdown timer that drives a TextView as a button. While ticking, the view is disabled,
 * dimmed to disabledAlpha and shows tickPrefix with whole seconds left. When the countdown ends,
 * it is re-enabled, reset to full opacity and shows finishText. textView must be set before start,
 * because both callbacks use it without a null check.
 */
package app.common;

import android.os.CountDownTimer;
import android.widget.TextView;

public final class CountDownButtonTimer extends CountDownTimer {
    public TextView textView;

    public String tickPrefix;

    public String finishText;

    public float disabledAlpha;

    public CountDownButtonTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    final public void onFinish() {
        final TextView view = textView;
        view.setEnabled(true);
        view.setText(finishText);
        view.setAlpha(1.0f);
    }

    @Override
    final public void onTick(long millisUntilFinished) {
        final TextView view = textView;
        view.setEnabled(false);
        // Integer division drops the fraction; for example, 4999 ms left with prefix "Resend"
        // shows "Resend(4) ".
        view.setText(tickPrefix + "("+(millisUntilFinished/1000)+") ");
        view.setAlpha(disabledAlpha);
    }
}
