/*
 * Sets the held view's alpha to the animator's current value on every update frame.
 */
package ui.animation;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final View view;

    public AlphaUpdater(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Object value = animation.getAnimatedValue();
        // The animator must produce Float values, or this cast fails.
        this.view.setAlpha((Float) value);
    }
}
