/*
 * Vertical scroll view that halves scroll steps and allows up to 200px of vertical overscroll, so
 * the content can be pulled past its top and bottom.
 */
package com.dorrador.bigbang.ocr.common.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ReboundScrollView extends ScrollView {
    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReboundScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Steps that land exactly on the top (0) or the bottom (scrollRangeY) keep their full
        // size, and all others are halved and truncated: 7 becomes 3, and 1 becomes 0.
        if (scrollY + deltaY != 0 && scrollY - scrollRangeY + deltaY != 0) {
            deltaY = (int) (0.5f * deltaY * 1);
        }
        // Replaces the caller's vertical overscroll limit with a fixed 200px.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, 200, isTouchEvent);
    }
}
