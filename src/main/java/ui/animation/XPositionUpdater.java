/*
 * On each animator frame, sets the held view's X coordinate to the animated value.
 */
package ui.animation;

import android.animation.ValueAnimator;
import android.view.View;

public final class XPositionUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final View view;

    public XPositionUpdater(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Object value = animation.getAnimatedValue();
        // Requires a Float-valued animator; other value types fail this cast.
        this.view.setX((Float) value);
    }
}
