/*
 * Hands a two-stage bounce from its first spring leg to its second. startBounce attaches it to the
 * shared spring. On each update it rounds the spring's position, and once that position passes the
 * scroller's far bound in the direction from startPosition to endPosition, it retunes the spring
 * to the second relay config and retargets it at finalPosition.
 */
package app.refresh.fling;

import android.os.SystemClock;

import sybenix.Spring;
import sybenix.SpringListener;
import sybenix.log.SybeNixLog;

public final class BoundaryCrossListener extends SpringListener {
    public final ReboundOverScroller scroller;
    public final int startPosition;
    public final int endPosition;

    public BoundaryCrossListener(ReboundOverScroller scroller, int startPosition, int endPosition) {
        this.scroller = scroller;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }

    @Override
    public final void onAnimationUpdate(Spring spring) {
        int position = (int) Math.round(spring.currentState.position);
        ReboundOverScroller scroller = this.scroller;
        int startPosition = this.startPosition;
        int endPosition = this.endPosition;
        // Once the far bound is passed, relay to the second spring heading for the final position
        if (startPosition > endPosition && position < scroller.farBoundPosition
                || startPosition < endPosition && position > scroller.farBoundPosition) {
            // With startPosition 0 and endPosition 1000 the far bound is 700, so the first update
            // above 700 moves the target from 900 to 1000. Equal start and end positions never
            // switch.
            scroller.spring.setSpringConfig(ReboundOverScroller.CUBIC_RELAY_CONFIG2);
            scroller.spring.setEndValue(scroller.finalPosition);
            scroller.spring.start();
            boolean logEnabled = SybeNixLog.enabled;
            SystemClock.elapsedRealtime();
        }
    }
}
