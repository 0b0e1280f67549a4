/*
 * A RecyclerView that stops intercepting touches while more than one finger is down, so a
 * multi-finger gesture stays with the child under it instead of being taken over as a list scroll.
 * The flag is updated in both dispatchTouchEvent and onInterceptTouchEvent, because dispatch sees
 * every event even when interception is skipped.
 */
package com.dorrador.bigbang.ocr.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class PhotoRecyclerView extends RecyclerView {

    /**
     * True from the first extra pointer down until ACTION_UP or ACTION_CANCEL; lifting one of
     * several fingers (ACTION_POINTER_UP) does not clear it.
     */
    public boolean multiTouchActive;

    public PhotoRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent e) {
        // The flag is set on any extra pointer down and cleared here when the last finger lifts
        // or the gesture is cancelled.
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                multiTouchActive = true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                multiTouchActive = false;
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                multiTouchActive = true;
                break;
            case MotionEvent.ACTION_UP:
                multiTouchActive = false;
                break;
        }
        // Returning false leaves the event with the child, so a pinch is not claimed by the list
        // as a scroll.
        if (multiTouchActive) {
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }
}
