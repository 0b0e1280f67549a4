/*
 * Moves the held view horizontally by writing each float animator value to its X position.
 */
package ui.animation;

import android.animation.ValueAnimator;
import android.view.View;

public final class XPositionListener implements ValueAnimator.AnimatorUpdateListener {

    public final View view;

    public XPositionListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Object value = animation.getAnimatedValue();
        // setX adjusts translationX against the view's left edge.
        this.view.setX((Float) value);
    }
}
