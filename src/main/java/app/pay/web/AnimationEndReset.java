/*
 * At the end of an animation, resets the page view and then clears the session's animating flag,
 * so the session no longer reports a transition in progress.
 */
package app.pay.web;

import android.view.animation.Animation;

public final class AnimationEndReset extends AnimationListenerAdapter {
    public final WebPageView container;
    public final PayWebSession session;

    public AnimationEndReset(PayWebSession session, WebPageView webPageView) {
        this.session = session;
        this.container = webPageView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.container.resetView();
        this.session.animating = false;
    }
}
