/*
 * Accessibility action that feeds one nested pre-scroll of the stored dy into an app bar behavior,
 * moving the bar as if the target had scrolled.
 */
package com.torviria.widget.vcoordinatorlayout;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.accessibility.AccessibilityViewCommand;

public final class NestedPreScrollCommand implements AccessibilityViewCommand {
    public final VAppBarLayout.Behavior behavior;
    public final CoordinatorLayout coordinatorLayout;
    public final VAppBarLayout appBarLayout;
    public final View target;
    public final int dy;

    public NestedPreScrollCommand(VAppBarLayout.Behavior behavior, CoordinatorLayout coordinatorLayout, VAppBarLayout vAppBarLayout, View view, int i) {
        this.behavior = behavior;
        this.coordinatorLayout = coordinatorLayout;
        this.appBarLayout = vAppBarLayout;
        this.target = view;
        this.dy = i;
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        // Receives the consumed x and y from the behavior; they are not read after the call.
        int[] iArr = {0, 0};
        // dx is 0, and type 1 is ViewCompat.TYPE_NON_TOUCH; on a VAppBarLayoutBehavior this type
        // also sets isTouchNestedScroll.
        this.behavior.onNestedPreScroll(this.coordinatorLayout, this.appBarLayout, this.target, 0, this.dy, iArr, 1);
        return true;
    }
}
