package anim;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;

/**
 * View animations shared by the scan and edit screens.
 */
public final class AnimUtils {

    private AnimUtils() {
    }

    /**
     * A white flash over the view that fades out (after delay ms, over 300 ms), as after a shot
     * when the preview appears. The view's background ends transparent.
     */
    public static void whiteToTransparent(int delay, View view) {
        ValueAnimator animator = ValueAnimator.ofArgb(Color.WHITE, Color.TRANSPARENT);
        animator.setStartDelay(delay);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> view.setBackgroundColor((int) animation.getAnimatedValue()));
        animator.start();
    }
}
