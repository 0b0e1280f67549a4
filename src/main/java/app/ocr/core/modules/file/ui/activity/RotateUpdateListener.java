package app.ocr.core.modules.file.ui.activity;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.dorrador.bigbang.ocr.file.views.CropImageView;

/**
 * DocumentEditActivity's rotate button: as the animation runs from 0 to 1 the crop view turns a
 * quarter turn clockwise from startRotation, and its size goes from (fromWidth, fromHeight) to
 * (toWidth, toHeight), so the turned page keeps filling the pager.
 */
public class RotateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int fromWidth;
    public final int toWidth;
    public final int fromHeight;
    public final int toHeight;
    public final CropImageView cropView;
    public final float startRotation;

    public RotateUpdateListener(int fromWidth, int toWidth, int fromHeight, int toHeight, CropImageView cropView, float startRotation) {
        this.fromWidth = fromWidth;
        this.toWidth = toWidth;
        this.fromHeight = fromHeight;
        this.toHeight = toHeight;
        this.cropView = cropView;
        this.startRotation = startRotation;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        cropView.setRotation(startRotation + 90 * fraction);
        ViewGroup.LayoutParams layoutParams = cropView.getLayoutParams();
        layoutParams.width = (int) (fromWidth + (toWidth - fromWidth) * fraction);
        layoutParams.height = (int) (fromHeight + (toHeight - fromHeight) * fraction);
        cropView.setLayoutParams(layoutParams);
    }
}
