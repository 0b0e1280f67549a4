/*
 * Per-frame update listener that interpolates a CropImageView's layout width and height from start
 * to end. It turns the view from startRotation by up to rotationStep degrees: counter-clockwise
 * when direction is "rotate_anticlockwise", clockwise for any other value.
 */
package app.file.ui.listener;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.dorrador.bigbang.ocr.file.views.CropImageView;

public final class RotateAnimatorListener2 implements ValueAnimator.AnimatorUpdateListener {
    private final int startWidth;
    private final int endWidth;
    private final int startHeight;
    private final int endHeight;
    private final CropImageView cropView;
    private final String direction;
    private final float startRotation;
    private final int rotationStep;

    public RotateAnimatorListener2(int startWidth, int endWidth, int startHeight, int endHeight, CropImageView cropView, String direction, float startRotation, int rotationStep) {
        this.startWidth = startWidth;
        this.endWidth = endWidth;
        this.startHeight = startHeight;
        this.endHeight = endHeight;
        this.cropView = cropView;
        this.direction = direction;
        this.startRotation = startRotation;
        this.rotationStep = rotationStep;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Needs a Float animator. The fraction is not clamped, so an overshooting interpolator
        // pushes size and angle past their end values.
        float ratio = (Float) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = cropView.getLayoutParams();
        params.width = (int) (startWidth + (endWidth - startWidth) * ratio);
        params.height = (int) (startHeight + (endHeight - startHeight) * ratio);
        cropView.setLayoutParams(params);
        // direction must be non-null or equals throws. Example: start 90, step 90, ratio 0.5 gives
        // 45 anticlockwise and 135 otherwise.
        if (direction.equals("rotate_anticlockwise")) {
            cropView.setRotation(startRotation - rotationStep * ratio);
        } else {
            cropView.setRotation(startRotation + rotationStep * ratio);
        }
    }
}
