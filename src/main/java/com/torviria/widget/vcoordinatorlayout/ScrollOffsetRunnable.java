/*
 * Deferred task that, when run, calls the behavior's springOffsetTo to move the app bar to the
 * stored offset with the stored velocity and duration.
 */
package com.torviria.widget.vcoordinatorlayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ScrollOffsetRunnable implements Runnable {
    public final VAppBarLayout.Behavior behavior;
    public final VAppBarLayout appBarLayout;
    public final int offset;
    public final float velocity;
    public final int duration;

    public ScrollOffsetRunnable(VAppBarLayout.Behavior behavior, CoordinatorLayout coordinatorLayout, VAppBarLayout vAppBarLayout, int i, float f, int i2) {
        this.behavior = behavior;
        this.appBarLayout = vAppBarLayout;
        this.offset = i;
        this.velocity = f;
        this.duration = i2;
    }

    @Override
    public final void run() {
        // Uses only values captured at construction, so later movement of the bar does not change
        // the target offset.
        this.behavior.springOffsetTo(this.appBarLayout, this.offset, this.velocity, this.duration);
    }
}
