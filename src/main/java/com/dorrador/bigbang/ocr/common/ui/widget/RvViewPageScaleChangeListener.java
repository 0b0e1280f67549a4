/*
 * A scroll listener for a paging RecyclerView that, when the snapped page changes, updates a
 * ShareOralDialog reached through owner.target: it adds the time spent on the previous page to
 * that page's total, stores the new position and moves the index adapter's selection to it.
 * snapHelper must be set before scrolling starts, and owner.target must be a ShareOralDialog or
 * the cast fails.
 */
package com.dorrador.bigbang.ocr.common.ui.widget;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.login.ui.fragment.MultiCallbackAdapter;
import com.dorrador.bigbang.ocr.share.adapter.IndexAdapter;

import app.share3.ShareOralDialog;

public class RvViewPageScaleChangeListener extends RecyclerView.OnScrollListener {
    public PagerSnapHelper snapHelper;
    public MultiCallbackAdapter owner;
    /**
     * Starts at 0, so a first scroll that settles back on page 0 triggers no update.
     */
    public int lastPosition;

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // 当前吸附居中的位置
        View view = snapHelper.findSnapView(layoutManager);
        // With no snap view, for example in an empty list, the position falls back to 0.
        int position = view != null ? layoutManager.getPosition(view) : 0;
        if (owner != null && lastPosition != position) {
            lastPosition = position;
            ShareOralDialog dialog = (ShareOralDialog) owner.target;
            int oldIndex = dialog.currentPosition;
            long currentTime = dialog.lastPageTime;
            // A zero lastPageTime means timing has not started, so nothing is added and it stays
            // 0. Example: lastPageTime 10000, now 13000 and a stored total of 2000 for the old
            // page give 5000.
            if (currentTime != 0) {
                SparseArray<Long> pageViews = dialog.pageViews;
                Long page = pageViews.get(oldIndex);
                long pageViewsTime = page != null ? page : 0;
                pageViews.put(oldIndex, pageViewsTime + System.currentTimeMillis() - currentTime);

                dialog.lastPageTime = System.currentTimeMillis();
            }
            dialog.currentPosition = position;

            IndexAdapter indexAdapter = dialog.indexAdapter;
            indexAdapter.selectedPosition = position;
            // A full rebind redraws both the previously and the newly selected indicators.
            indexAdapter.notifyDataSetChanged();
        }
    }
}
