/*
 * On each animation frame, resizes and rotates a CropImageView. Width and height are interpolated
 * linearly from start to end by the animator's Float fraction. The rotation turns
 * counter-clockwise from startRotation by up to 90 degrees.
 */
package app.file.ui.listener;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.dorrador.bigbang.ocr.file.views.CropImageView;

public final class CropSizeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private final int startWidth;
    private final int endWidth;
    private final int startHeight;
    private final int endHeight;
    private final CropImageView cropView;
    private final float startRotation;

    public CropSizeAnimatorListener(int startWidth, int endWidth, int startHeight, int endHeight, CropImageView cropView, float startRotation) {
        this.startWidth = startWidth;
        this.endWidth = endWidth;
        this.startHeight = startHeight;
        this.endHeight = endHeight;
        this.cropView = cropView;
        this.startRotation = startRotation;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Floats or this cast fails. Example: ratio 0.5 with widths 400
        // to 600 and startRotation 0 gives width 500 and rotation -45.
        float ratio = (Float) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = cropView.getLayoutParams();
        params.width = (int) (startWidth + (endWidth - startWidth) * ratio);
        params.height = (int) (startHeight + (endHeight - startHeight) * ratio);
        cropView.setLayoutParams(params);
        cropView.setRotation(startRotation - ratio * 90.0F);
    }
}
