/*
 * A RelativeLayout that, when its own layout params give a fixed pixel width and height, measures
 * to exactly that size. It then re-places every visible child centered within it, replacing the
 * positions RelativeLayout's rules produced. With non-fixed params it behaves like a plain
 * RelativeLayout.
 */
package com.dorrador.bigbang.ocr.file.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

public class AdjustRelativeLayout extends RelativeLayout {
    public AdjustRelativeLayout(Context context) {
        super(context);
    }

    public AdjustRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdjustRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        //在代码中获取XML中设置的宽高
        int width = getLayoutParams().width;
        int height = getLayoutParams().height;
        // Otherwise the children keep the layout that super.onLayout just gave them.
        if (width > 0 && height > 0) {

            int count = getChildCount();
            for (int i = 0; i < count; i++) {

                View view = getChildAt(i);
                // GONE children take no space, so they are skipped, while INVISIBLE ones are still
                // centered.
                if (view.getVisibility() == GONE) {
                    continue;
                }
                RelativeLayout.LayoutParams lp = (LayoutParams) view.getLayoutParams();
                // Center each visible child using its own layout size
                int childTop = (getMeasuredHeight() - lp.height) / 2;
                int childLeft = (getMeasuredWidth() - lp.width) / 2;
                // Example: a 400x300 parent and a 100x50 child give left 150, top 125, right 250,
                // bottom 175.
                view.layout(childLeft, childTop, childLeft + lp.width, childTop + lp.height);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //在代码中获取XML中设置的宽高
        int width = getLayoutParams().width;
        int height = getLayoutParams().height;
        // This is the same fixed-size override as in onMeasure of the photo view, so the measured
        // size used for centering above equals the declared size.
        if (width > 0 && height > 0) {
            //设置宽高
            setMeasuredDimension(width, height);
        }
    }
}
