/*
 * Horizontal scroll view that damps scroll steps to 80% and allows up to 200px of horizontal
 * overscroll, so the content can be dragged past its edges.
 */
package com.dorrador.bigbang.ocr.common.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class ReboundHScrollView extends HorizontalScrollView{

    public ReboundHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReboundHScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Steps that land exactly on the left edge (0) or the right edge (scrollRangeX) are left
        // alone, and all others are cut to 80% and truncated: 10 becomes 8, -3 becomes -2, and 1
        // becomes 0.
        if (scrollX + deltaX != 0 && scrollX - scrollRangeX + deltaX != 0) {
            deltaX = (int) (0.8f * deltaX * 1);
        }
        // Replaces the caller's horizontal overscroll limit with a fixed 200px.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, 200, maxOverScrollY, isTouchEvent);
    }
}
