/*
 * Accessibility action that, when performed, sets the app bar to the expanded or collapsed state
 * fixed at construction.
 */
package com.torviria.widget.vcoordinatorlayout;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public final class ExpandCommand implements AccessibilityViewCommand {
    public final VAppBarLayout appBarLayout;
    public final boolean expanded;

    public ExpandCommand(VAppBarLayout vAppBarLayout, boolean z) {
        this.appBarLayout = vAppBarLayout;
        this.expanded = z;
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        this.appBarLayout.setExpanded(this.expanded);
        // Always reports the action as handled; the view and arguments are ignored.
        return true;
    }
}
