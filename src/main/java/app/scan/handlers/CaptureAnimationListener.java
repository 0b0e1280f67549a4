/*
 * Drives the capture animation chain on the scanner screen. When the watched animation starts and
 * the card is not on its front side, the white cover shrinks and fades toward the card frame. When
 * it ends, ivPreview fades out under a PreviewHideListener, the card frame is shown, and an
 * A4ImageRunnable is posted on the frame view.
 */
package app.scan.handlers;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

public class CaptureAnimationListener implements Animation.AnimationListener {
    public final ScannerActivity activity;

    public CaptureAnimationListener(ScannerActivity activity) {
        this.activity = activity;
    }

    // Shrinks the white cover from the full preview down to the card frame.
    @Override
    public void onAnimationStart(Animation animation) {
        // The cover animation runs only when isCardFrontSide() is false; otherwise only the
        // end-of-animation steps happen.
        if (!activity.isCardFrontSide()) {
            // Example: a 600x400 frame over a 1200x1600 surface gives scaleX 0.5 and scaleY 0.25,
            // pivoting at (300, 200) in absolute pixels.
            float scaleX = (float) (activity.hollowCardView.getWidth() * 1.0 / activity.surfaceview.getWidth());
            float scaleY = (float) (activity.hollowCardView.getHeight() * 1.0 / activity.surfaceview.getHeight());
            final ScaleAnimation scaleAnimation = new ScaleAnimation(
                    1.0f, scaleX, 1.0f, scaleY, Animation.ABSOLUTE,
                    (float) (activity.hollowCardView.getWidth() * 1.0 / 2),
                    Animation.ABSOLUTE,
                    (float) (activity.hollowCardView.getHeight() * 1.0 / 2));
            final AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.85f);
            // Passing true makes the set share one interpolator; the 400 ms duration applies to
            // both the scale and the fade to 85% opacity.
            AnimationSet scaleAlphaAnim = new AnimationSet(true);
            scaleAlphaAnim.addAnimation(scaleAnimation);
            scaleAlphaAnim.addAnimation(alphaAnim);
            scaleAlphaAnim.setDuration(400);
            scaleAlphaAnim.setAnimationListener(new PreviewWhiteAnimListener(activity));
            activity.ivPreviewWhite.startAnimation(scaleAlphaAnim);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        final AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
        alphaAnim.setDuration(300);
        alphaAnim.setAnimationListener(new PreviewHideListener(activity));
        activity.ivPreview.startAnimation(alphaAnim);
        if (activity.hollowCardView != null) {
            activity.hollowCardView.setVisibility(View.VISIBLE);
        }
        // Posting to the frame view queues A4ImageRunnable on the UI thread, behind the visibility
        // change just made.
        activity.hollowCardView.post(new A4ImageRunnable(activity));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
