/*
 * Staggered grid layout manager that can freeze vertical scrolling through a public flag, and that
 * swallows exceptions thrown during layout and scroll-state changes.
 */
package com.dorrador.bigbang.ocr.cynodex.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridLayoutManager extends StaggeredGridLayoutManager {
    
    /**
     * Callers set this flag directly, and scrollVerticallyBy reads it on every scroll request, so
     * a change takes effect on the next drag or fling step.
     */
    public boolean verticalScrollLocked = false;

    public GridLayoutManager(Context context, AttributeSet attrs,
                             int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public GridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
    
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only Exception subclasses are caught, so an Error thrown by the parent layout pass still
        // propagates.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            // layout errors are ignored
        }
    }
    
    @Override
    public void onScrollStateChanged(int state) {
        try {
            super.onScrollStateChanged(state);
        } catch (Exception e) {
            // scroll state errors are ignored
        }
    }
    
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Returning 0 reports that no distance was consumed, so the RecyclerView moves no content
        // vertically; horizontal scrolling is not touched by this override.
        if (verticalScrollLocked) {
            return 0;
        }
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
