/*
 * Adds a gap above each RecyclerView item that still has an adapter position, sized as 10 dp
 * converted with the system display density. Items without a position, such as ones being removed,
 * get no top gap.
 */
package com.dorrador.bigbang.ocr.common.ui.views.item;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public SpaceItemDecoration() {
        super();
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = (parent.getChildAdapterPosition(view)) % 1;
        outRect.left = (0 - (0 / 1)) * position;
        if (parent.getChildAdapterPosition(view) >= 0) {
            // Converts 10 dp to pixels and rounds to nearest; at density 2.625 this is 26.25 + 0.5
            // = 26.75, truncated to 26.
            outRect.top = (int) (10.0f * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        } else {
            outRect.top = 0;
        }
    }
}
