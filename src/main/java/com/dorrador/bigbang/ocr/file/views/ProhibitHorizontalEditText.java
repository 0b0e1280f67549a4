/*
 * An EditText that records the x where each touch goes down and, on move, the current x, then
 * passes every event to the standard EditText handling. If that handling throws an
 * IllegalArgumentException, the exception is caught and logged, and the event is reported as not
 * handled.
 */
package com.dorrador.bigbang.ocr.file.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.log2.Logger;

public class ProhibitHorizontalEditText extends AppCompatEditText {
    private String TAG = "ProhibitHorizontalEditText";
    /**
     * Last ACTION_DOWN x and latest ACTION_MOVE x, both in this view's coordinates.
     */
    float downX = 0;
    float moveX = 0;

    public ProhibitHorizontalEditText(Context context) {
        super(context);
    }

    public ProhibitHorizontalEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProhibitHorizontalEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int eventCode = event.getAction();
        switch (eventCode) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = event.getX();
                if (Math.abs(moveX-downX)>5){
                    ViewParent viewParent = getParent().getParent().getParent();
                    if (viewParent instanceof RecyclerView) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) ((RecyclerView) viewParent).getLayoutManager();
                    }
                }
                break;
        }
        boolean handler;
        try {
            handler = super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            Logger.d(TAG, e.toString());
            handler = false;
        }
        return handler;
    }
}
