/*
 * Animation listener that ignores start and repeat events and forwards only the end event to an
 * AnimationEndCallback.
 */
package app.ui.anim;

import android.view.animation.Animation;

public final class AnimationEndListener implements Animation.AnimationListener {

    public final AnimationEndCallback callback;

    /**
     * Constructor.
     *
     * @param callback The listener to notify of animation end.
     */
    public AnimationEndListener(AnimationEndCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A null callback is allowed and turns the end event into a no-op.
        if (this.callback != null) {
            this.callback.onAnimationEnd();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
