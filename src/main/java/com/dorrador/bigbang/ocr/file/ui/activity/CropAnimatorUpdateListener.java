/*
 * Drives a resize-and-rotate animation of a CropImageView. On each frame, width and height move
 * linearly from their start to their end values and the rotation drops by up to 90 degrees, all
 * scaled by the animator's current Float value. All three type branches compute the same result,
 * so type only changes which activity constant is read.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.dorrador.bigbang.ocr.file.views.CropImageView;

public final class CropAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final int endHeight;
    public final int endWidth;
    public final float startRotation;
    public final int startHeight;
    public final int startWidth;
    public final CropImageView view;


    /**
     * Parameter order (startWidth, endWidth, startHeight, endHeight, view, startRotation, type)
     * differs from the field order, so callers must pass the sizes as start/end pairs.
     */
    public CropAnimatorUpdateListener(int startWidth, int endWidth, int startHeight, int endHeight, CropImageView cropImageView, float startRotation, int type) {
        this.type = type;
        this.startWidth = startWidth;
        this.endWidth = endWidth;
        this.startHeight = startHeight;
        this.endHeight = endHeight;
        this.view = cropImageView;
        this.startRotation = startRotation;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int startWidth = this.startWidth;
        int endWidth = this.endWidth;
        int startHeight = this.startHeight;
        int endHeight = this.endHeight;
        CropImageView cropImageView = this.view;
        float startRotation = this.startRotation;
        switch (this.type) {
            case 0: {
                int defaultFlag = ColorAdjustActivity.DEFAULT_FLAG;
                // The animator must produce Float values, otherwise this cast throws. Example:
                // widths 400 to 600, value 0.5 give (int)(400 + 200 × 0.5) = 500; fractional
                // results are truncated by the int cast.
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ViewGroup.LayoutParams layoutParams = cropImageView.getLayoutParams();
                layoutParams.width = (int) (((float) startWidth) + (((float) (endWidth - startWidth)) * floatValue));
                layoutParams.height = (int) (((float) startHeight) + (floatValue * ((float) (endHeight - startHeight))));
                cropImageView.setLayoutParams(layoutParams);
                // Rotation is reduced by value × 90. Example: startRotation 90 with value 0.5
                // gives 45, and value 1 gives 0.
                cropImageView.setRotation(startRotation - (floatValue * 90.0f));
                return;
            }
            case 1: {
                int defaultFlag = PhotoTranslateActivity.DEFAULT_FLAG;
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ViewGroup.LayoutParams layoutParams = cropImageView.getLayoutParams();
                layoutParams.width = (int) (((float) startWidth) + (((float) (endWidth - startWidth)) * floatValue));
                layoutParams.height = (int) (((float) startHeight) + (floatValue * ((float) (endHeight - startHeight))));
                cropImageView.setLayoutParams(layoutParams);
                cropImageView.setRotation(startRotation - (floatValue * 90.0f));
                return;
            }
            default: {
                int defaultFlag = WordTransformActivity.DEFAULT_INDEX;
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ViewGroup.LayoutParams layoutParams = cropImageView.getLayoutParams();
                layoutParams.width = (int) (((float) startWidth) + (((float) (endWidth - startWidth)) * floatValue));
                layoutParams.height = (int) (((float) startHeight) + (floatValue * ((float) (endHeight - startHeight))));
                cropImageView.setLayoutParams(layoutParams);
                cropImageView.setRotation(startRotation - (floatValue * 90.0f));
                return;
            }
        }
    }
}
