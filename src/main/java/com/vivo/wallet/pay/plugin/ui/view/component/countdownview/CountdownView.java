package com.vivo.wallet.pay.plugin.ui.view.component.countdownview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * A text countdown of the time left to pay, shown as mm:ss (h:mm:ss from an hour up). Tells its
 * listener each second and once at the end.
 */
public class CountdownView extends AppCompatTextView {
    private CountDownTimer mTimer;
    private OnCountdownEndListener mListener;

    public interface OnCountdownEndListener {
        void onProcess(long millisUntilFinished);

        void onEnd(CountdownView countdownView);
    }

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        mListener = listener;
    }

    public void start(long millisInFuture) {
        stop();
        showTime(millisInFuture);
        mTimer = new CountDownTimer(millisInFuture, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                showTime(millisUntilFinished);
                if (mListener != null) {
                    mListener.onProcess(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                showTime(0);
                if (mListener != null) {
                    mListener.onEnd(CountdownView.this);
                }
            }
        };
        mTimer.start();
    }

    public void stop() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void showTime(long millis) {
        long totalSeconds = (millis + 999) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        setText(hours > 0 ? String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.ROOT, "%02d:%02d", minutes, seconds));
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
