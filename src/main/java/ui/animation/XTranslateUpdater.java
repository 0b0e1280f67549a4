/*
 * Writes every animated value to the held view's X, so a float ValueAnimator drives its horizontal
 * position.
 */
package ui.animation;

import android.animation.ValueAnimator;
import android.view.View;

public final class XTranslateUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final View view;

    public XTranslateUpdater(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Object value = animation.getAnimatedValue();
        // Non-Float values cause ClassCastException.
        this.view.setX((Float) value);
    }
}
