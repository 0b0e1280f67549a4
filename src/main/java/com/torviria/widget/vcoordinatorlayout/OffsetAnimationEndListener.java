package com.torviria.widget.vcoordinatorlayout;

import com.torviria.animation.google.DynamicAnimation;

/**
 * Ends an app bar offset spring: finishes the pending keep action and dispatches the end callbacks.
 */
public final class OffsetAnimationEndListener implements DynamicAnimation.OnAnimationEndListener {
    public final VAppBarLayout.Behavior behavior;
    public final VAppBarLayout appBarLayout;
    public final int pendingAction;

    public OffsetAnimationEndListener(VAppBarLayout.Behavior behavior, VAppBarLayout vAppBarLayout, int i) {
        this.behavior = behavior;
        this.appBarLayout = vAppBarLayout;
        this.pendingAction = i;
    }

    @Override
    public final void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        this.behavior.finishPendingAction(this.pendingAction, this.appBarLayout);
    }
}
