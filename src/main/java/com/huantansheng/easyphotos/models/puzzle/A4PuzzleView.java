/*
 * Stretches a puzzle view to A4 portrait proportions. After the parent measures it, the view keeps
 * the measured width and derives the height from the 297:210 ratio.
 */
package com.huantansheng.easyphotos.models.puzzle;

import android.content.Context;
import android.util.AttributeSet;

public class A4PuzzleView extends PuzzleView {

    public A4PuzzleView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public A4PuzzleView(Context context, AttributeSet attr, int defaultStyle) {
        super(context, attr, defaultStyle);
    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A4大小
        int w = getMeasuredWidth();
        // Multiplying before dividing keeps precision in integer math: a width of 1080 gives
        // 320760 / 210 = 1527, the remainder being dropped.
        int h = w * 297 / 210;
        this.setMeasuredDimension(w, h);
    }
}
