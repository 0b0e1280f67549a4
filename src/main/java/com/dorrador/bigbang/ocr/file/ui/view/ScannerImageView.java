/*
 * A View that sizes itself to exactly the width and height given in the measure specs and keeps
 * the width in viewWidth.
 */
package com.dorrador.bigbang.ocr.file.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;

public class ScannerImageView extends View {
    public int viewWidth;

    public ScannerImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        AppUtils2.dpToPx(2.0f);
    }

    public ScannerImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        AppUtils2.dpToPx(2.0f);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // The sizes are taken whatever the spec mode is, so specs of size 0 give a 0 by 0 view
        // even when the mode is UNSPECIFIED.
        this.viewWidth = View.MeasureSpec.getSize(widthSpec);
        setMeasuredDimension(this.viewWidth, View.MeasureSpec.getSize(heightSpec));
    }
}
