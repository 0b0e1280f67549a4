/*
 * Computes per-item spacing offsets for a RecyclerView laid out as a grid, treating each adapter
 * position as one cell in column position % spanCount. getItemOffsets picks one of three spacing
 * schemes: a top-and-bottom margin scheme turned on by setIncludeTopAndBottom, or otherwise an
 * edge or no-edge scheme chosen by includeEdge in the constructor. The constructor also loads the
 * theme's list divider drawable, which drawHorizontal and drawVertical paint next to each visible
 * child when a caller passes them a canvas. onDraw itself draws nothing.
 */
package com.dorrador.bigbang.ocr.file.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;

    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;
    private static final int[] ATTRS = new int[] {android.R.attr.listDivider};
    private boolean includeEdge;

    /**
     * Used as the divisor in every column and row calculation, so it must be positive; zero makes
     * getItemOffsets throw ArithmeticException.
     */
    private int spanCount;

    private int spacing;

    /**
     * 是否包含了上下左右边框的边距
     */
    private boolean mIsIncludeTopAndBottom;

    /**
     * 上下边框的边距
     */
    private int mTopAndBottomMargin;

    private Drawable mDivider;

    private int mOrientation;

    public GridSpacingItemDecoration(Context context, int orientation, int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        // Reads the theme's listDivider drawable, then recycles the TypedArray so its storage is
        // returned once the drawable is held.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        // Throws IllegalArgumentException unless the orientation is one of the two
        // LinearLayoutManager constants.
        setOrientation(orientation);
    }

    /**
     * 绘制水平Item分割线
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {

        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        // A view with no adapter position, for example one being removed, keeps whatever offsets
        // outRect already holds.
        if (itemPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int column = itemPosition % spanCount;
        // When this mode is on, it overrides includeEdge completely.
        if (mIsIncludeTopAndBottom) {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (itemPosition >= spanCount) {
                outRect.top = spacing;
            } else {
                // The first row gets the configured outer margin on top; every later row gets one
                // spacing above it.
                outRect.top = mTopAndBottomMargin;
            }
            int totalCount = parent.getAdapter().getItemCount();
            // Finds the size of the last row, e.g. 7 items in 3 columns gives 1, so only position
            // 6 gets the bottom margin; 6 items gives 3, so positions 3 to 5 get it.
            int lastSpanCount = totalCount % spanCount == 0 ? spanCount : totalCount % spanCount;
            if (itemPosition >= totalCount - lastSpanCount) {
                outRect.bottom = mTopAndBottomMargin;
            }
        } else {
            // With spanCount 3 and spacing 30, the columns get left/right offsets of 30/10, 20/20
            // and 10/30. Each inner gap is 10+20=30, and both outer edges are also 30.
            if (includeEdge) {
                //保证每个item左边距占用的空间之和等于间隙尺寸
                outRect.left = spacing - column * spacing / spanCount;
                //保证每个item的右边距占用的空间与右边的item左边距占用空间与间隙尺寸加起来等于间隙尺寸
                outRect.right = (column + 1) * spacing / spanCount;
                // item top
                if (itemPosition < spanCount) {
                    // Only the first row gets top space, because every row already adds spacing at
                    // its bottom.
                    outRect.top = spacing;
                }
                // item bottom
                outRect.bottom = spacing;
            } else {
                //保证每个item左边距占用的空间之和等于间隙尺寸
                outRect.left = column * spacing / spanCount;
                //保证每个item的右边距占用的空间与div边距占用空间与间隙尺寸加起来等于间隙尺寸
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // The first row gets no top offset, so there is space only between rows.
                if (itemPosition >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }

    /**
     * 绘制垂直Item分割线
     */
    public void drawVertical(Canvas c, RecyclerView parent) {

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    /**
     * 设置是否包含上下左右边框的边距
     *
     * @param isIncludeTopAndBottom true为包含，false不包含
     * @param topAndBottomMargin    上下左右边框的边距
     */
    public void setIncludeTopAndBottom(boolean isIncludeTopAndBottom, int topAndBottomMargin) {
        mIsIncludeTopAndBottom = isIncludeTopAndBottom;
        this.mTopAndBottomMargin = topAndBottomMargin;
    }

    /**
     * 设置方向
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }
}
