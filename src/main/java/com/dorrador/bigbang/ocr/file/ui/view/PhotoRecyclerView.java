/*
 * A RecyclerView that stops intercepting touches while more than one finger is down, so
 * multi-finger gestures reach its children.
 */
package com.dorrador.bigbang.ocr.file.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class PhotoRecyclerView extends RecyclerView {
    /**
     * Set on POINTER_DOWN (5) and cleared on UP (1), and on CANCEL (3) but only in dispatch.
     * POINTER_UP leaves it set until the whole gesture ends.
     */
    public boolean multiTouch;

    public PhotoRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.multiTouch = false;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // dispatchTouchEvent sees every event of the gesture, while onInterceptTouchEvent is
        // skipped once this view has taken the gesture over. That is why the flag is tracked here
        // as well.
        switch (ev.getActionMasked()) {
            case 0:
                break;
            case 1:
                this.multiTouch = false;
                break;
            case 2:
                break;
            case 3:
                this.multiTouch = false;
                break;
            case 4:
                break;
            case 5:
                this.multiTouch = true;
                break;
            case 6:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case 0:
                break;
            case 1:
                this.multiTouch = false;
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                this.multiTouch = true;
                break;
            case 6:
                break;
        }
        // No interception happens while the flag is set, so the list does not scroll under a
        // multi-finger gesture.
        if (this.multiTouch) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
