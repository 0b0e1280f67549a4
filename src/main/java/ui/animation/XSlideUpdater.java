/*
 * Slides the held view along the X axis by applying each animated float as its X position.
 */
package ui.animation;

import android.animation.ValueAnimator;
import android.view.View;

public final class XSlideUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final View view;

    public XSlideUpdater(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Object value = animation.getAnimatedValue();
        // X is the view's position in its parent's coordinates, not an offset.
        this.view.setX((Float) value);
    }
}
