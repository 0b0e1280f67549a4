package com.dorrador.bigbang.ocr.person.views;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between the feedback screen's picked pictures: every item but the last gets a gap of
 * GAP_DP on its end side. Without a context no gap is added.
 */
public class FeedbakRvDividerItem extends RecyclerView.ItemDecoration {
    public static final float GAP_DP = 8f;

    public Context context;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (context == null) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter != null && position >= 0 && position < adapter.getItemCount() - 1) {
            outRect.right = (int) (GAP_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
