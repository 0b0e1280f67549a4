/*
 * Drives one 90-degree turn of a crop view from a value animator's 0-to-1 fraction. At the same
 * time it resizes the view's layout box from its start size to its end size and rotates the view
 * in the chosen direction.
 */
package app.file.ui.listener;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.dorrador.bigbang.ocr.file.ui.activity.PhotoTranslateActivity;
import com.dorrador.bigbang.ocr.file.views.CropImageView;

public final class CropRotateAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final /* synthetic */ int startWidth;
    public final /* synthetic */ int endWidth;
    public final /* synthetic */ int startHeight;
    public final /* synthetic */ int endHeight;
    public final /* synthetic */ CropImageView cropView;
    public final /* synthetic */ String action;
    public final /* synthetic */ float startRotation;

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int startWidth = this.startWidth;
        int endWidth = this.endWidth;
        int startHeight = this.startHeight;
        int endHeight = this.endHeight;
        CropImageView cropImageView = this.cropView;
        String action = this.action;
        float startRotation = this.startRotation;
        String tag = PhotoTranslateActivity.TAG;
        // The animated value must be a Float, as produced by ValueAnimator.ofFloat; any other type
        // makes the cast throw.
        float floatValue = (float) ((Float) valueAnimator.getAnimatedValue()).floatValue();
        ViewGroup.LayoutParams layoutParams = cropImageView.getLayoutParams();
        // Each side moves linearly, and the int cast drops the fraction. Going from 400 to 600,
        // fraction 0.5 gives 500 and fraction 0.333 gives 466.
        layoutParams.width = (int) ((((float) (endWidth - startWidth)) * floatValue) + startWidth);
        layoutParams.height = (int) ((((float) (endHeight - startHeight)) * floatValue) + startHeight);
        // Setting the params back on the view is what applies the new size to its layout.
        cropImageView.setLayoutParams(layoutParams);
        // Only the exact "rotate_anticlockwise" action turns backwards. From a start of 90, at
        // fraction 1 the view ends at 0 for that action and at 180 for any other.
        if (action.equals("rotate_anticlockwise")) {
            cropImageView.setRotation(startRotation - (floatValue * 90.0f));
        } else {
            cropImageView.setRotation((floatValue * 90.0f) + startRotation);
        }
    }

    public /* synthetic */ CropRotateAnimationListener(int startWidth, int endWidth, int startHeight, int endHeight, CropImageView cropImageView, String action, float startRotation) {
        this.startWidth = startWidth;
        this.endWidth = endWidth;
        this.startHeight = startHeight;
        this.endHeight = endHeight;
        this.cropView = cropImageView;
        this.action = action;
        this.startRotation = startRotation;
    }
}
