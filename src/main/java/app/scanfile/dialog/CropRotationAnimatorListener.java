/*
 * Rotates the crop view's source photo on each animation frame, moving it from startAngle by a
 * share of angleDelta in the chosen direction.
 */
package app.scanfile.dialog;

import android.animation.ValueAnimator;

import com.dorrador.bigbang.ocr.file.views.CropSingleView;

import java.util.Objects;

public final  class CropRotationAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final CropSingleView cropView;
    public final int angleDelta;
    public final boolean clockwise;
    public final float startAngle;

    public CropRotationAnimatorListener(CropSingleView view, boolean clockwise, float startAngle, int angleDelta) {
        this.cropView = view;
        this.clockwise = clockwise;
        this.startAngle = startAngle;
        this.angleDelta = angleDelta;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        CropSingleView cropView = this.cropView;
        boolean clockwise = this.clockwise;
        float startAngle = this.startAngle;
        int angleDelta = this.angleDelta;
        Objects.requireNonNull(cropView);
        // The animator must produce Float values, or the cast throws; the value scales angleDelta.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // Clockwise subtracts: with startAngle 90, angleDelta 90 and value 0.5 the rotation is 45,
        // while the other branch would give 135.
        if (clockwise) {
            cropView.cropOriginPhotoView.setRotation(startAngle - (((float) angleDelta) * floatValue));
        } else {
            cropView.cropOriginPhotoView.setRotation(startAngle + (((float) angleDelta) * floatValue));
        }
    }
}
