package com.dorrador.bigbang.ocr.login.views.captcha;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Slide-to-verify check of the login captcha dialog: the thumb must be dragged to the end of the
 * track. Letting go short of the end is a failure; after maxFailedCount failures the slider stays
 * disabled until reset(true). The listener's answers are shown under the track.
 */
public class Captcha extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    public interface CaptchaListener {
        /** The check passed after {@code time} ms of dragging; returns the text to show. */
        String onAccess(long time);

        /** The {@code failCount}-th failure; returns the text to show. */
        String onFailed(int failCount);

        /** maxFailedCount failures in a row; returns the text to show. */
        String onMaxFailed();
    }

    public int maxFailedCount = 3;
    public int failCount;
    public long startTime;
    public CaptchaListener captchaListener;
    public final SeekBar seekBar;
    public final TextView messageView;

    public Captcha(Context context) {
        this(context, null);
    }

    public Captcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        seekBar = new SeekBar(context);
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(this);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        messageView = new TextView(context);
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCaptchaListener(CaptchaListener listener) {
        this.captchaListener = listener;
    }

    /** Puts the thumb back at the start; {@code clearFailed} also forgets the failures so far. */
    public void reset(boolean clearFailed) {
        if (clearFailed) {
            failCount = 0;
        }
        seekBar.setProgress(0);
        seekBar.setEnabled(failCount < maxFailedCount);
        messageView.setText(null);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        startTime = SystemClock.uptimeMillis();
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        if (bar.getProgress() >= bar.getMax()) {
            bar.setEnabled(false);
            if (captchaListener != null) {
                messageView.setText(captchaListener.onAccess(SystemClock.uptimeMillis() - startTime));
            }
            return;
        }
        failCount++;
        bar.setProgress(0);
        if (failCount >= maxFailedCount) {
            bar.setEnabled(false);
            if (captchaListener != null) {
                messageView.setText(captchaListener.onMaxFailed());
            }
        } else if (captchaListener != null) {
            messageView.setText(captchaListener.onFailed(failCount));
        }
    }
}
