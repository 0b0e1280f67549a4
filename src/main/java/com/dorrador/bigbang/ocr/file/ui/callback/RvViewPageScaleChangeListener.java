/*
 * Tracks the snapped page the same way but uses public fields that the caller assigns, and it
 * forwards only the position to the callback's inner activity. snapHelper must be assigned before
 * any scroll, because it is dereferenced without a null check.
 */
package com.dorrador.bigbang.ocr.file.ui.callback;

import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListCallback;

public class RvViewPageScaleChangeListener extends RecyclerView.OnScrollListener {
    /**
     * Defaults to 0, so settling first on page 0 produces no notification.
     */
    public int currentPosition;
    public PagerSnapHelper snapHelper;
    public ScanFileListCallback activity;

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View snapView = snapHelper.findSnapView(layoutManager);
        int position = snapView != null ? layoutManager.getPosition(snapView) : 0;
        if (activity != null) {
            if (currentPosition != position) {
                currentPosition = position;
                // Only the outer callback is null-checked here; its activity field must also be
                // set.
                activity.activity.onPageSelected(position);
            }
        }
    }
}
