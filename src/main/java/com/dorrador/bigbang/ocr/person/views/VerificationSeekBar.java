/*
 * Seek bar that ignores a press starting too far right of its start, together with the moves that
 * follow, so dragging begins only near the left edge.
 */
package com.dorrador.bigbang.ocr.person.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * @describe：轻扫
 */
public class VerificationSeekBar extends AppCompatSeekBar {
    public final int swipeLimit = 150;
    public boolean swipeAllowed = true;

    public VerificationSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public VerificationSeekBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        int motionEvent = (int) event.getX();
        // 按下位置超出起点范围时，忽略本次按下及随后的拖动
        if (event.getAction() == 0) {
            swipeAllowed = true;
            // With swipeLimit 150, a press at x=171 gives 21 > 20 and is consumed; x=170 gives 20
            // and reaches the seek bar.
            if (motionEvent - swipeLimit > 20) {
                swipeAllowed = false;
                return true;
            }
        }
        // Action 2 is ACTION_MOVE; moves after a rejected press are swallowed until the next press
        // (action 0) resets the flag.
        if (event.getAction() == 2 && !swipeAllowed) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }
}
