/*
 * Spaces grid items evenly by giving each item left and right offsets that depend on its column,
 * plus top and bottom gaps. With includeEdge, the outer edges also get the full spacing. The
 * theme's listDivider drawable is read at construction, but onDraw paints nothing.
 */
package com.dorrador.bigbang.ocr.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    public final int spanCount;// 列数
    public final int spacing;// 间隔，如果需要可自由设置
    public final boolean includeEdge;// true:为左右两边预留空间和item一样；false：为左右两边不预留空间

    public final Drawable divider;

    public GridSpacingItemDecoration(Context context, int _spanCount, int _spacing, boolean _includeEdge) {
        spanCount = _spanCount;
        spacing = _spacing;
        includeEdge = _includeEdge;
        TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
        divider = typedArray.getDrawable(0);
        typedArray.recycle();
    }


    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int mPosition = parent.getChildAdapterPosition(view);// item position
        // Items without an adapter position, such as ones being removed, keep whatever offsets are
        // already in outRect.
        if (mPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // Assumes every item takes one span and that rows fill from left to right.
        int column = mPosition % spanCount;// item column

        if (includeEdge) {
            // With spacing 30 and 3 columns, the left/right pairs are 30/10, 20/20 and 10/30, so
            // every gap, inner or outer, totals 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            // Only the first row gets a top gap, while every row gets a bottom gap, so vertical
            // gaps are also uniform.
            if (mPosition < spanCount) {// top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing;// item bottom
        } else {
            // With spacing 30 and 3 columns, the pairs are 0/20, 10/10 and 20/0: the outer edges
            // get nothing and each inner gap is 30.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Every row except the first gets a top gap, and no bottom gap is set.
            if (mPosition >= spanCount) {
                outRect.top = spacing;// item top
            }
        }
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent) {
    }
}
