/*
 * Gives vertical spacing to a RecyclerView's items without drawing anything. A single item gets
 * the outer margin above and below. With several items, the first gets the outer margin on top and
 * the inner margin below, middle items get only the inner margin below, and the last gets only the
 * outer margin below. For example, three items get bottoms of 4dp, 4dp and 16dp, and only the
 * first gets a 16dp top.
 */
package com.dorrador.bigbang.ocr.file.views;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.AppUtils;

/**
 * 预览分享图片布局
 */
public class SharePreviewDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Public and mutable. Both margins are converted from dp to pixels when the decoration is
     * constructed.
     */
    public int OutMargin = AppUtils.dpToPx(16.0F);
    public int InnerMargin = AppUtils.dpToPx(4.0F);

    public SharePreviewDividerItemDecoration() {
    }

    /**
     * 每个item的offset
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The superclass zeroes the rect, so an empty adapter gets no offset. The adapter is
        // assumed non-null on the next lines.
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildLayoutPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        if (itemCount == 1) {
            outRect.set(0, OutMargin, 0, OutMargin);
        } else if (itemCount > 1) {
            // A view without a layout position (-1) matches neither end, so with several items it
            // falls through to the inner margin.
            if (position == 0) {
                outRect.set(0, OutMargin, 0, InnerMargin);
            } else if (position == itemCount-1) {
                outRect.set(0, 0, 0, OutMargin);
            } else {
                outRect.set(0, 0, 0, InnerMargin);
            }
        }
    }

    /**
     * 在item绘制之前调用，绘制内容位于item下方
     */
    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only delegates, so no divider is painted and the spacing comes entirely from the
        // offsets.
        super.onDraw(canvas, parent, state);
    }

    /**
     * 在item绘制之后调用，绘制内容位于item上方
     */
    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
    }

}
