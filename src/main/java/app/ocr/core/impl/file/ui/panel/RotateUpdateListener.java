package app.ocr.core.impl.file.ui.panel;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.dorrador.bigbang.ocr.file.views.SimplePhotoView;

/**
 * Turns a photo a quarter turn as the animation runs from 0 to 1. With a SimplePhotoView the
 * drawable turns anticlockwise from startAngle; with a plain view the view turns from its start
 * rotation (anticlockwise for "rotate_anticlockwise", clockwise otherwise) while its size moves
 * from the start size to the target size.
 */
public final class RotateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SimplePhotoView photoView;
    public final int startAngle;
    public final View view;
    public final int fromWidth;
    public final int toWidth;
    public final int fromHeight;
    public final int toHeight;
    public final float startRotation;
    public final float turn;

    public RotateUpdateListener(SimplePhotoView photoView, int startAngle) {
        this.photoView = photoView;
        this.startAngle = startAngle;
        this.view = null;
        this.fromWidth = 0;
        this.toWidth = 0;
        this.fromHeight = 0;
        this.toHeight = 0;
        this.startRotation = 0.0f;
        this.turn = -90.0f;
    }

    /** Turns the view clockwise (+90). */
    public RotateUpdateListener(int fromWidth, int toWidth, int fromHeight, int toHeight, View view, float startRotation) {
        this(fromWidth, toWidth, fromHeight, toHeight, view, "rotate_clockwise", startRotation);
    }

    public RotateUpdateListener(int fromWidth, int toWidth, int fromHeight, int toHeight, View view, String action,
                                float startRotation) {
        this.photoView = null;
        this.startAngle = 0;
        this.view = view;
        this.fromWidth = fromWidth;
        this.toWidth = toWidth;
        this.fromHeight = fromHeight;
        this.toHeight = toHeight;
        this.startRotation = startRotation;
        this.turn = "rotate_anticlockwise".equals(action) ? -90.0f : 90.0f;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        if (photoView != null) {
            photoView.setRotationTo(startAngle + turn * fraction);
            return;
        }
        view.setRotation(startRotation + turn * fraction);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = (int) (fromWidth + (toWidth - fromWidth) * fraction);
            layoutParams.height = (int) (fromHeight + (toHeight - fromHeight) * fraction);
            view.setLayoutParams(layoutParams);
        }
    }
}
