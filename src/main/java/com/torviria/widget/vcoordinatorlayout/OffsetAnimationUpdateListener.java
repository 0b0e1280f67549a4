package com.torviria.widget.vcoordinatorlayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.torviria.animation.google.DynamicAnimation;

/**
 * Moves the app bar along a spring that runs from 0 to 1: each step sets the header offset that
 * far from the start offset towards the target offset.
 */
public final class OffsetAnimationUpdateListener implements DynamicAnimation.OnAnimationUpdateListener {
    public final VAppBarLayout.Behavior behavior;
    public final VAppBarLayout appBarLayout;
    public final int startOffset;
    public final int offset;

    public OffsetAnimationUpdateListener(VAppBarLayout.Behavior behavior, VAppBarLayout vAppBarLayout, int i, int i2) {
        this.behavior = behavior;
        this.appBarLayout = vAppBarLayout;
        this.startOffset = i;
        this.offset = i2;
    }

    @Override
    public final void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
        this.behavior.setHeaderTopBottomOffset((CoordinatorLayout) this.appBarLayout.getParent(), this.appBarLayout,
                this.startOffset + Math.round((this.offset - this.startOffset) * value), Integer.MIN_VALUE, Integer.MAX_VALUE);
    }
}
