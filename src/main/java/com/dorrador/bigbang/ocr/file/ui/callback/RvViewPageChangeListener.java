/*
 * Turns RecyclerView scrolling into page-selection events. On every scroll it asks the snap helper
 * for the snapped view and maps that view to an adapter position. It notifies the listener only
 * when this position differs from the last one reported, so a long scroll within one page produces
 * a single event.
 */
package com.dorrador.bigbang.ocr.file.ui.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class RvViewPageChangeListener extends RecyclerView.OnScrollListener {

    public final PageChangeListener listener;
    public final SnapHelper snapHelper;
    /**
     * Starts at -1, so the first scroll that resolves to position 0 or higher is always reported.
     */
    public int currentPosition = -1;

    public RvViewPageChangeListener(SnapHelper snapHelper, PageChangeListener listener) {
        this.snapHelper = snapHelper;
        this.listener = listener;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View snapView = snapHelper != null ? snapHelper.findSnapView(layoutManager) : null;
        // With no snap helper or no snapped view the position falls back to 0, and the listener
        // then receives page 0 with a null view.
        int position = snapView != null ? layoutManager.getPosition(snapView) : 0;
        if (listener != null) {
            if (currentPosition != position) {
                currentPosition = position;
                listener.onPageSelected(position, snapView);
            }
        }
    }

}
