/*
 * Provides a RecyclerView that stops intercepting touch events while more than one finger is down,
 * leaving a multi-finger gesture to its child views instead of scrolling the list. A lock flag is
 * set when a second pointer goes down and cleared when the gesture ends or is cancelled. Both
 * dispatchTouchEvent and onInterceptTouchEvent update the flag.
 */
package com.dorrador.bigbang.ocr.file.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class RecognizeRecyclerView extends RecyclerView {
    private boolean isLock;

    public RecognizeRecyclerView(@NonNull Context context) {
        super(context);
    }

    public RecognizeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecognizeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // A second finger locks the list. Only ACTION_UP, when the last finger lifts, or
            // ACTION_CANCEL unlocks it.
            case MotionEvent.ACTION_POINTER_DOWN: {
                isLock = true;
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                isLock = false;
                break;
            }
        }
        // dispatchTouchEvent sees every event sent to this view, so the flag stays current even
        // for events where onInterceptTouchEvent is not consulted.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN: {
                isLock = true;
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                isLock = false;
                break;
            }
        }
        // Returning false while locked keeps the list from taking the gesture away from its
        // children.
        if (isLock) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
