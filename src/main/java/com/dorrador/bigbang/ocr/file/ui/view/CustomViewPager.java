/*
 * A ViewPager whose swiping stays off until setScroll(true) is called.
 */
package com.dorrador.bigbang.ocr.file.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    public boolean scrollEnabled;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scrollEnabled = false;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // An IllegalArgumentException raised during dispatch drops that event as unhandled instead
        // of letting it propagate.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.toString();
            return false;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling off the pager never intercepts, so children get the touches. onTouchEvent
        // then consumes whatever reaches it without turning pages.
        if (this.scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (this.scrollEnabled) {
            return super.onTouchEvent(ev);
        }
        return true;
    }

    public void setScroll(boolean scroll) {
        this.scrollEnabled = scroll;
    }
}
