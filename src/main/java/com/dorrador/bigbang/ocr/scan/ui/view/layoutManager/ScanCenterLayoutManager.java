/*
 * A LinearLayoutManager whose programmatic smooth scrolls go through CenterSmoothScroller from the
 * common views package instead of the default linear scroller; layout itself is unchanged.
 */
package com.dorrador.bigbang.ocr.scan.ui.view.layoutManager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.common.ui.views.layoutManager.CenterLayoutManager.CenterSmoothScroller;

public class ScanCenterLayoutManager extends LinearLayoutManager {
    public ScanCenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * This four-argument form is the one RecyclerView looks up by reflection when a layout manager
     * is named in XML.
     */
    public ScanCenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
            int position) {
        // The RecyclerView state argument is not used; the target position alone drives the
        // scroller.
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
