/*
 * Sets up to two views to GONE the moment an Animation starts, so they vanish and release their
 * layout space; end and repeat events do nothing.
 */
package ui.animation;

import android.view.View;
import android.view.animation.Animation;

public final class HideBothOnStartListener implements Animation.AnimationListener {

    public final View firstView;

    public final View secondView;

    public HideBothOnStartListener(View firstView, View secondView) {
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public void onAnimationStart(Animation it) {
        View view = this.firstView;
        // Either view may be null; only the non-null ones are hidden.
        if (view != null) {
            view.setVisibility(View.GONE);
        }

        view = this.secondView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
