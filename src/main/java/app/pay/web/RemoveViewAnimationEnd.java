/*
 * At the end of a transition animation, removes the page view from the session, loads the stored
 * URL through the title bar, and only then clears the animating flag.
 */
package app.pay.web;

import android.view.animation.Animation;

public final class RemoveViewAnimationEnd extends AnimationListenerAdapter {
    public final WebPageView view;
    public final String url;
    public final PayWebSession session;

    public RemoveViewAnimationEnd(PayWebSession session, WebPageView webPageView, String str) {
        this.session = session;
        this.view = webPageView;
        this.url = str;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.session.removeView(this.view);
        this.session.titleBar.loadUrl(this.url);
        this.session.animating = false;
    }
}
