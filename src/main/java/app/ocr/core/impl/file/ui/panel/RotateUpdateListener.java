package app.ocr.core.impl.file.ui.panel;

import android.animation.ValueAnimator;

import com.dorrador.bigbang.ocr.file.views.SimplePhotoView;

/**
 * Turns the photo from startAngle a quarter turn anticlockwise as the animation runs from 0 to 1.
 */
public final class RotateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SimplePhotoView photoView;
    public final int startAngle;

    public RotateUpdateListener(SimplePhotoView photoView, int startAngle) {
        this.photoView = photoView;
        this.startAngle = startAngle;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        photoView.setRotationTo(startAngle - 90.0f * animation.getAnimatedFraction());
    }
}
