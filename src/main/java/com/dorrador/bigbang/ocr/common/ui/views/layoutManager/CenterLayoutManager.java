/*
 * A LinearLayoutManager whose smooth scrolls bring the target item's center onto the center of the
 * RecyclerView. smoothScrollToPosition builds a new CenterSmoothScroller for each call. That
 * scroller's speed depends on the static targetPosition and startPosition fields, which every
 * instance shares and which this class never assigns.
 */
package com.dorrador.bigbang.ocr.common.ui.views.layoutManager;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager extends LinearLayoutManager {

    public static class CenterSmoothScroller extends LinearSmoothScroller {
        public CenterSmoothScroller(Context context) {
            super(context);
        }

        /**
         * Ignores snapPreference, so the item is always centered rather than aligned to the start
         * or end.
         */
        @Override
        public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Move the view's center onto the box's center.
            int c = (boxEnd - boxStart) / 2 + boxStart;
            int v = (viewEnd - viewStart) / 2 + viewStart;
            // With a box of 0–1080 (center 540) and a view of 200–400 (center 300), this returns
            // 240, the shift that centers the view.
            return c - v;
        }

        @Override
        public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // The result is milliseconds per pixel, and it shrinks as the jump in items grows, so
            // long jumps scroll faster. max(1, …) keeps the divisor nonzero when both positions
            // are equal; a 4-item jump at 440 dpi gives 400/4/440 ≈ 0.227.
            int difference = Math.max(1, Math.abs(targetPosition - startPosition));
            return 400f / difference / displayMetrics.densityDpi;
        }
    }

    /**
     * Static, so one write affects the speed of every CenterSmoothScroller in the process.
     */
    public static int targetPosition;
    public static int startPosition;

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The target is set before startSmoothScroll so the scroller knows where to go when it
        // starts.
        LinearSmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
