/*
 * Gives subclasses empty, final start and repeat callbacks, so each listener supplies only
 * onAnimationEnd.
 */
package app.pay.web;

import android.view.animation.Animation;

public abstract class AnimationListenerAdapter implements Animation.AnimationListener {
    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
