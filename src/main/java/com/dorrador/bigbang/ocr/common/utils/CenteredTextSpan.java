/*
 * Draws its text vertically centred between the line's top and bottom rather than on the baseline,
 * and reports the text's measured width as the span's size.
 */
package com.dorrador.bigbang.ocr.common.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public final class CenteredTextSpan extends ReplacementSpan {

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        CharSequence subText = text.subSequence(start, end);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The baseline is shifted so the glyph centre lands on the line centre; with y=40,
        // ascent=-30, descent=8, top=0 and bottom=50 this gives 40-29+25=36, using integer
        // division.
        canvas.drawText(subText.toString(), x, y - (y + fm.descent + y + fm.ascent) / 2 + (top + bottom) / 2, paint);
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) paint.measureText(text.subSequence(start, end).toString());
    }
}
