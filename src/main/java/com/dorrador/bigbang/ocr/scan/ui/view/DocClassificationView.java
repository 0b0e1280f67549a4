/*
 * An AppCompatImageView that fills its canvas with a transparent colour before the normal image
 * drawing and leaves layout to the superclass.
 */
package com.dorrador.bigbang.ocr.scan.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class DocClassificationView extends AppCompatImageView {


    public DocClassificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Matrix scaleMatrix = new Matrix();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        super.onDraw(canvas);
    }
}
