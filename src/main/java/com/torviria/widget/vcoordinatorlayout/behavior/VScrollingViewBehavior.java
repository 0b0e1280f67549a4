/*
 * Positions a scrolling sibling under a VAppBarLayout inside a CoordinatorLayout. Because every
 * VAppBarLayout is declared a dependency, the coordinator calls onDependentViewChanged as the bar
 * moves. That call shifts the child to follow the bar's bottom and updates the bar's lifted state.
 * When the bar is removed, its accessibility scroll actions are dropped. A child rectangle request
 * that falls outside the coordinator is answered by calling setExpandedState on the bar.
 */
package com.torviria.widget.vcoordinatorlayout.behavior;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import collapsing.CollapsingDebug;

import com.torviria.core.utils.TorviRiaLog;
import com.torviria.widget.vcoordinatorlayout.VAppBarLayout;
import com.torviria.widget.vcoordinatorlayout.resources.HeaderScrollingViewBehavior;

import java.util.List;

public class VScrollingViewBehavior extends HeaderScrollingViewBehavior {
    public VScrollingViewBehavior() {
    }

    public VScrollingViewBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final View findFirstDependency(List<View> list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            View view = list.get(i);
            if (view instanceof VAppBarLayout) {
                return (VAppBarLayout) view;
            }
        }
        return null;
    }

    @Override
    public final float getOverlapRatioForOffset(View view) {
        if (!(view instanceof VAppBarLayout)) {
            return 0.0f;
        }
        VAppBarLayout vAppBarLayout = (VAppBarLayout) view;
        int totalScrollRange = vAppBarLayout.getTotalScrollRange();
        int downNestedPreScrollRange = vAppBarLayout.getDownNestedPreScrollRange();
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) vAppBarLayout.getLayoutParams()).getBehavior();
        // A bar without a VAppBarLayout.Behavior is treated as offset 0, which gives a ratio of 1
        // whenever the scroll range exceeds the down range.
        int currentOffset = behavior instanceof VAppBarLayout.Behavior ? ((VAppBarLayout.Behavior) behavior).getTopBottomOffsetForScrollingSibling() : 0;
        if (downNestedPreScrollRange != 0 && totalScrollRange + currentOffset <= downNestedPreScrollRange) {
            return 0.0f;
        }
        int i = totalScrollRange - downNestedPreScrollRange;
        // Equal ranges would divide by zero, so the ratio is 0 instead.
        if (i != 0) {
            return ((float) currentOffset / i) + 1.0f;
        }
        return 0.0f;
    }

    @Override
    public final int getScrollRange(View view) {
        if (view instanceof VAppBarLayout) {
            return ((VAppBarLayout) view).getTotalScrollRange();
        }
        return view.getMeasuredHeight();
    }

    @Override
    public final boolean layoutDependsOn(CoordinatorLayout coordinatorLayout, View view, View view2) {
        return view2 instanceof VAppBarLayout;
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout coordinatorLayout, View view, View view2) {
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) view2.getLayoutParams()).getBehavior();
        if (behavior instanceof VAppBarLayout.Behavior) {
            VAppBarLayout.Behavior behavior2 = (VAppBarLayout.Behavior) behavior;
            // Delta that moves the child's top to the bar's bottom plus offsetDelta and the
            // vertical gap, minus the overlap. Example: bar bottom 400, child top 350, offsetDelta
            // 0, gap 12, overlap 20 gives 400 - 350 + 0 + 12 - 20 = 42, leaving the top at 392.
            int bottom = view2.getBottom() - view.getTop() + behavior2.offsetDelta + verticalLayoutGap - getOverlapPixelsForOffset(view2);
            // Debug trace of every term; element 1 of a fresh stack trace names the calling
            // method.
            if (CollapsingDebug.DEBUG) {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("\nnewOffset  = " + bottom + ";");
                stringBuffer.append("\ndependency  = " + view2 + ";");
                stringBuffer.append("\nchild  = " + view + ";");
                ViewGroup.LayoutParams dependencyParams = view2.getLayoutParams();
                stringBuffer.append("\ndependencyBehaviro  = " + (dependencyParams instanceof CoordinatorLayout.LayoutParams
                        ? ((CoordinatorLayout.LayoutParams) dependencyParams).getBehavior() : null) + ";");
                ViewGroup.LayoutParams childParams = view.getLayoutParams();
                stringBuffer.append("\nchildBehaviro  = " + (childParams instanceof CoordinatorLayout.LayoutParams
                        ? ((CoordinatorLayout.LayoutParams) childParams).getBehavior() : null) + ";");
                stringBuffer.append("\ndependency.getBottom()  = " + view2.getBottom() + ";");
                stringBuffer.append("\nchild.getTop()  = " + view.getTop() + ";");
                TorviRiaLog.logDebugTagged("VScrollingViewBehavior", "offsetChildAsNeeded: sb = "
                        + stringBuffer.append(new StringBuilder("\ngetOffsetDelta()  = ").append(behavior2.offsetDelta).append(";"))
                        .append(new StringBuilder("\ngetVerticalLayoutGap()  = ").append(verticalLayoutGap).append(";"))
                        .append(new StringBuilder("\ngetOverlapPixelsForOffset()  = ")
                        .append(getOverlapPixelsForOffset(view2)).append(";").toString()) + " ; "
                        + new Exception().getStackTrace()[1]);
            }
            ViewCompat.offsetTopAndBottom(view, bottom);
        }
        // When liftOnScroll is set, the lift state is refreshed on every bar change, independent
        // of the behavior check above.
        if (view2 instanceof VAppBarLayout) {
            VAppBarLayout vAppBarLayout = (VAppBarLayout) view2;
            if (vAppBarLayout.liftOnScroll) {
                vAppBarLayout.setLiftedState(vAppBarLayout.shouldLift(view));
            }
        }
        return false;
    }

    @Override
    public final void onDependentViewRemoved(CoordinatorLayout coordinatorLayout, View view, View view2) {
        // Only a removed VAppBarLayout clears the coordinator's forward and backward scroll
        // actions.
        if (view2 instanceof VAppBarLayout) {
            ViewCompat.removeAccessibilityAction(coordinatorLayout, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SCROLL_FORWARD.getId());
            ViewCompat.removeAccessibilityAction(coordinatorLayout, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SCROLL_BACKWARD.getId());
        }
    }

    @Override
    public final boolean onRequestChildRectangleOnScreen(CoordinatorLayout coordinatorLayout, View view, Rect rect, boolean z) {
        List<View> dependencies = coordinatorLayout.getDependencies(view);
        int size = dependencies.size();
        VAppBarLayout appBarLayout = null;
        for (int i = 0; i < size; i++) {
            View dependency = dependencies.get(i);
            if (dependency instanceof VAppBarLayout) {
                appBarLayout = (VAppBarLayout) dependency;
                break;
            }
        }
        if (appBarLayout != null) {
            // Converts the requested rectangle from child to coordinator coordinates, changing the
            // caller's Rect in place.
            rect.offset(view.getLeft(), view.getTop());
            // Reuses the inherited availableRect for the coordinator's bounds instead of
            // allocating a Rect per request.
            Rect rect2 = this.availableRect;
            rect2.set(0, 0, coordinatorLayout.getWidth(), coordinatorLayout.getHeight());
            // A rectangle already fully inside the coordinator returns false and leaves the bar
            // alone. Otherwise the bar gets setExpandedState with -1, false, the negated immediate
            // flag and true, and the request counts as handled.
            if (!rect2.contains(rect)) {
                appBarLayout.setExpandedState(-1, false, !z, true);
                return true;
            }
            return false;
        }
        return false;
    }
}
