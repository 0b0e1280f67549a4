/*
 * Watches a bounce spring's velocity. Each update copies it into the scroller's currentVelocity.
 * When its sign differs from lastVelocity, the spring switches to BOUNCE_END_CONFIG and
 * lastVelocity is updated, so the swap repeats only at the next sign change. A velocity of 0 has
 * sign 0 and also counts as a change.
 */
package app.refresh.fling;

import sybenix.Spring;
import sybenix.SpringListener;
import sybenix.log.SybeNixLog;

public final class VelocityUpdateListener extends SpringListener {
    public final ReboundOverScroller scroller;

    public VelocityUpdateListener(ReboundOverScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public final void onAnimationUpdate(Spring spring) {
        float velocity = (float) spring.currentState.velocity;
        ReboundOverScroller scroller = this.scroller;
        scroller.currentVelocity = velocity;
        // Switch to the end config once the velocity changes direction
        if (Math.signum(velocity) != Math.signum(scroller.lastVelocity)) {
            scroller.spring.setSpringConfig(ReboundOverScroller.BOUNCE_END_CONFIG);
            boolean logEnabled = SybeNixLog.enabled;
            scroller.lastVelocity = scroller.currentVelocity;
            scroller.spring.start();
        }
    }
}
