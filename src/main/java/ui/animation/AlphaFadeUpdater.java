/*
 * Applies each frame's value from a float ValueAnimator to the held view's alpha.
 */
package ui.animation;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaFadeUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final View view;

    public AlphaFadeUpdater(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Object value = animation.getAnimatedValue();
        // Throws ClassCastException if the animator emits non-Float values.
        this.view.setAlpha((Float) value);
    }
}
