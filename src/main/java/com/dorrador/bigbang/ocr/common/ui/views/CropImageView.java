package com.dorrador.bigbang.ocr.common.ui.views;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * The painting cropper: a CropImageView whose full-picture frame is the largest centred frame with
 * height / width = defaultScale, the shape of the chosen paint size (1 is square).
 */
public class CropImageView extends com.dorrador.bigbang.ocr.file.views.CropImageView {
    public float defaultScale = 1f;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Point[] getFullImgCropPoints() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Widest frame of the wanted shape that fits the picture, e.g. 1000x800 at 1.0 gives 800x800.
        int frameW = w;
        int frameH = Math.round(w * defaultScale);
        if (frameH > h) {
            frameH = h;
            frameW = Math.round(h / defaultScale);
        }
        int left = (w - frameW) / 2;
        int top = (h - frameH) / 2;
        return new Point[]{new Point(left, top), new Point(left + frameW, top),
                new Point(left + frameW, top + frameH), new Point(left, top + frameH)};
    }
}
