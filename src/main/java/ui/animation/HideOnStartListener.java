/*
 * Sets one view to GONE when an Animation starts; a null view makes the listener do nothing.
 */
package ui.animation;

import android.view.View;
import android.view.animation.Animation;

public final class HideOnStartListener implements Animation.AnimationListener {

    public final View view;

    public HideOnStartListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation it) {
        if (this.view != null) {
            this.view.setVisibility(View.GONE);
        }
    }

    /**
     * Nothing is restored here, so the view stays GONE after the animation.
     */
    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
