/*
 * Adds gating of touches and nested scrolls to the app bar behavior. Each intercepted touch event
 * copies isTouchNestedScroll into isNestedScrollBlocked, and nested pre-scroll and scroll calls
 * reach the base behavior only while that copy is false. onStopNestedScroll clears both flags. A
 * new touch down or a starting nested scroll first cancels any pending fling runnable and any
 * running scroller animation. When the coordinator allows it, touches inside the bar are
 * intercepted unless the bar is idle near one of its ends.
 */
package com.torviria.widget.vcoordinatorlayout.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.share.dialog.DispatchRunnable;

import com.torviria.widget.vcoordinatorlayout.VAppBarLayout;
import com.torviria.widget.vcoordinatorlayout.VCoordinatorLayout;

public class VAppBarLayoutBehavior extends VAppBarLayout.Behavior {
    /**
     * Set by a type 1 nested pre-scroll and cleared when the nested scroll stops.
     */
    public boolean isTouchNestedScroll;
    /**
     * Copy of isTouchNestedScroll taken at each onInterceptTouchEvent; while it is true, nested
     * scroll deltas are not applied.
     */
    public boolean isNestedScrollBlocked;

    public VAppBarLayoutBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        boolean z;
        VAppBarLayout vAppBarLayout = (VAppBarLayout) view;
        this.isNestedScrollBlocked = this.isTouchNestedScroll;
        VCoordinatorLayout vCoordinatorLayout = (VCoordinatorLayout) coordinatorLayout;
        // Action 0 is MotionEvent.ACTION_DOWN. A new gesture stops the fling runnable and the
        // scroller so leftover motion does not fight the new touch.
        if (motionEvent.getActionMasked() == 0) {
            DispatchRunnable dispatchRunnable = this.flingRunnable;
            if (dispatchRunnable != null) {
                vAppBarLayout.removeCallbacks(dispatchRunnable);
                this.flingRunnable = null;
            }
            OverScroller overScroller = this.scroller;
            if (overScroller != null && !overScroller.isFinished()) {
                this.scroller.abortAnimation();
            }
        }
        boolean onInterceptTouchEvent = super.onInterceptTouchEvent(coordinatorLayout, vAppBarLayout, motionEvent);
        // The base result wins when it intercepts. The extra rule applies only if the coordinator
        // enables it and the touch lies within the bar's bounds.
        if (onInterceptTouchEvent || !vCoordinatorLayout.appbarLayoutBehaviorInterceptTouchEvent || !coordinatorLayout.isPointInChildBounds(view, (int) motionEvent.getX(), (int) motionEvent.getY())) {
            return onInterceptTouchEvent;
        }
        VAppBarLayout appBarLayout = vCoordinatorLayout.getAppBarLayout();
        if (appBarLayout != null) {
            // Touches inside the app bar are intercepted unless it rests near fully collapsed or fully expanded
            boolean z2 = Math.abs(((float) appBarLayout.currentOffset) - (-appBarLayout.getTotalScrollRange())) <= Math.abs(10.0f);
            // Example: with a scroll range of 300, offset -295 is within 10 of -300 and offset -8
            // is within 10 of 0; offset -150 is near neither end, so it is intercepted.
            boolean z3 = Math.abs(((float) appBarLayout.currentOffset) - 0.0f) <= Math.abs(10.0f);
            VAppBarLayout.Behavior vAppbarBehavior = appBarLayout.getVAppbarBehavior();
            if (vAppbarBehavior == null) {
                z = true;
            } else {
                // A missing behavior counts as not animating; a running animation always leads to
                // interception.
                z = vAppbarBehavior.isAnimationRunning() ^ true;
            }
            if (z && (z2 || z3)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout, VAppBarLayout vAppBarLayout, View view, int i, int i2, int[] iArr, int i3) {
        // Type 1 is ViewCompat.TYPE_NON_TOUCH. The flag it sets blocks deltas only after the next
        // onInterceptTouchEvent copies it.
        if (i3 == 1) {
            this.isTouchNestedScroll = true;
        }
        if (!this.isNestedScrollBlocked) {
            super.onNestedPreScroll(coordinatorLayout, vAppBarLayout, view, i, i2, iArr, i3);
        }
    }

    @Override
    public final void onNestedScroll(CoordinatorLayout coordinatorLayout, VAppBarLayout vAppBarLayout, View view, int i, int i2, int i3, int i4, int i5, int[] iArr) {
        if (!this.isNestedScrollBlocked) {
            super.onNestedScroll(coordinatorLayout, vAppBarLayout, view, i, i2, i3, i4, i5, iArr);
        }
    }

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, VAppBarLayout vAppBarLayout, View view, View view2, int i, int i2) {
        DispatchRunnable dispatchRunnable = this.flingRunnable;
        if (dispatchRunnable != null) {
            vAppBarLayout.removeCallbacks(dispatchRunnable);
            this.flingRunnable = null;
        }
        OverScroller overScroller = this.scroller;
        // Same cancellation as on touch down, done before the base class decides whether to accept
        // the nested scroll.
        if (overScroller != null && !overScroller.isFinished()) {
            this.scroller.abortAnimation();
        }
        return super.onStartNestedScroll(coordinatorLayout, vAppBarLayout, view, view2, i, i2);
    }

    @Override
    public final void onStopNestedScroll(CoordinatorLayout coordinatorLayout, VAppBarLayout vAppBarLayout, View view, int i) {
        super.onStopNestedScroll(coordinatorLayout, vAppBarLayout, view, i);
        // Both flags are cleared after the base stop handling, so the next gesture starts
        // unblocked.
        this.isTouchNestedScroll = false;
        this.isNestedScrollBlocked = false;
    }
}
