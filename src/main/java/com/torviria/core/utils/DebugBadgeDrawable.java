package com.torviria.core.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

/**
 * The debug overlay G2DebugUtils puts over a view: its outline (set through setStroke) and, when a
 * paint is set, the label drawn in the top-left corner.
 */
public final class DebugBadgeDrawable extends GradientDrawable {
    public String label;
    public int color;
    public Paint paint;

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (paint != null && !TextUtils.isEmpty(label)) {
            Rect bounds = getBounds();
            canvas.drawText(label, bounds.left, bounds.top - paint.ascent(), paint);
        }
    }
}
