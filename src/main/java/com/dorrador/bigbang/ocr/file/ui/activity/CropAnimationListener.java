/*
 * Animates a CropImageView's size and rotation from a single animator value. On each update, the
 * layout width and height move linearly from their start values to their end values. The rotation
 * turns away from startRotation by that same fraction of rotationDelta.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.dorrador.bigbang.ocr.file.views.CropImageView;

public final class CropAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int startWidth;
    public final int endWidth;
    public final int startHeight;
    public final int endHeight;
    public final CropImageView cropView;
    public final float startRotation;
    public final int rotationDelta;

    public CropAnimationListener(int startWidth, int endWidth, int startHeight, int endHeight, CropImageView cropView, float startRotation, int rotationDelta) {
        this.startWidth = startWidth;
        this.endWidth = endWidth;
        this.startHeight = startHeight;
        this.endHeight = endHeight;
        this.cropView = cropView;
        this.startRotation = startRotation;
        this.rotationDelta = rotationDelta;
    }


    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Expects the animator to produce Float values. With a start width of 100, an end width of
        // 300 and a value of 0.5, the width becomes 100 + 200 * 0.5 = 200.
        float updatedValue = (Float) animator.getAnimatedValue();
        float mAnimatingRight = startWidth + (endWidth - startWidth) * updatedValue;
        float mAnimatingBottom = startHeight + (endHeight - startHeight) * updatedValue;
        ViewGroup.LayoutParams params = cropView.getLayoutParams();
        // The interpolated size is truncated to whole pixels.
        params.width = (int) mAnimatingRight;
        params.height = (int) mAnimatingBottom;
        cropView.setLayoutParams(params);
        float rotation = rotationDelta * updatedValue;
        // The fraction is subtracted: a startRotation of 90 and a rotationDelta of 90 give 45 at a
        // value of 0.5 and 0 at a value of 1.
        cropView.setRotation(startRotation - rotation);
    }

}
