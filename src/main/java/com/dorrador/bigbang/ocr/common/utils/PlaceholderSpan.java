/*
 * Replacement span that reserves a fixed horizontal width in a line and paints a transparent
 * rectangle there, so the covered characters take up space but show nothing.
 */
package com.dorrador.bigbang.ocr.common.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public final class PlaceholderSpan extends ReplacementSpan {

    public final int width;
    /**
     * The span's own paint, kept apart from the text paint that draw receives.
     */
    public final Paint paint = new Paint();

    public PlaceholderSpan(int width) {
        this.width = width;
        paint.setColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.drawRect(x, top, x + width, bottom, this.paint);
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Returns the fixed width whatever the covered text is, and leaves fm untouched, so line
        // height does not change.
        return width;
    }
}
