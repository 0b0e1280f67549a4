/*
 * Animates the scanning image on the photo translate screen. Each frame moves the image vertically
 * to the animated value and clips it so that only the part between startY and endY is drawn. The
 * clip's left and right edges come from the given rect.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.graphics.RectF;

public final class PhotoTranslateScanAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final PhotoTranslateController controller;
    public final RectF rect;
    public final float startY;
    public final float endY;

    public PhotoTranslateScanAnimListener(PhotoTranslateController photoTranslateController, RectF rectF, float startY, float endY) {
        this.controller = photoTranslateController;
        this.rect = rectF;
        this.startY = startY;
        this.endY = endY;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        PhotoTranslateActivity photoTranslateActivity = this.controller.activity;
        // Frames are ignored once the image is null or the activity is finishing, since the
        // animator can keep running after that.
        if (photoTranslateActivity.ivScanning != null && !photoTranslateActivity.isFinishing()) {
            float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
            photoTranslateActivity.ivScanning.setTranslationY(floatValue);
            RectF rectF = this.rect;
            // Clip top is max(0, height − (value − startY)) and clip bottom is min(height, endY −
            // value). Example: height 100, startY 0, endY 500. At value 30 the clip is 70..100, so
            // only the bottom edge shows; at value 450 it is 0..50, so the image is cut off as it
            // nears endY.
            Rect clipRect = new Rect((int) rectF.left, (int) Math.max(0.0f, ((float) photoTranslateActivity.ivScanning.getHeight()) - (floatValue - this.startY)), (int) rectF.right, (int) Math.min((float) photoTranslateActivity.ivScanning.getHeight(), this.endY - floatValue));
            photoTranslateActivity.ivScanning.setClipBounds(clipRect);
        }
    }
}
