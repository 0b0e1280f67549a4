/*
 * Runs one frame of a sheet settle and re-posts itself until the fling ends, then commits the
 * target state to the behavior. Each run advances the presenter's two-axis fling scroller and
 * moves the view vertically to the new y. It reports the new position and, when the fling
 * finishes, posts the presenter's pending update to its handler. With no presenter, the target
 * state is applied at once.
 */
package app.bridge;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.torviria.widget.sheet.VBottomSheetBehavior;
import app.refresh.fling.DualAxisFlingScroller;
import app.refresh.fling.ReboundOverScroller;
import app.update.PendingUpdate;

public final class SettleRunnable implements Runnable {

    public final VBottomSheetBehavior behavior;

    public final View view;

    /**
     * Cleared at the end of every run, including runs that re-post themselves.
     */
    public boolean scheduled;

    public int targetState;

    public SettleRunnable(VBottomSheetBehavior behavior, View view, int targetState) {
        this.behavior = behavior;
        this.view = view;
        this.targetState = targetState;
    }

    @Override
    public final void run() {
        ScannerPresenter scannerPresenter = behavior.w;
        boolean continueSettling;
        if (scannerPresenter != null) {
            if (scannerPresenter.state == 2) {
                DualAxisFlingScroller dualAxisFlingScroller = scannerPresenter.scroller;
                continueSettling = dualAxisFlingScroller.continueFling();
                ReboundOverScroller overScroller = dualAxisFlingScroller.xScroller;
                int curX = overScroller.currentPosition;
                ReboundOverScroller yOverScroller = dualAxisFlingScroller.yScroller;
                int curY = yOverScroller.currentPosition;
                // Deltas are the scroller positions minus the view's current left and top; a y
                // position of 500 with a view top of 480 gives dy 20. Only dy moves the view, but
                // a change on either axis is reported.
                int dx = curX - scannerPresenter.view.getLeft();
                int dy = curY - scannerPresenter.view.getTop();
                if (dy != 0) {
                    ViewCompat.offsetTopAndBottom(scannerPresenter.view, dy);
                }
                if (dx != 0 || dy != 0) {
                    scannerPresenter.callback.onPositionChanged(curY, scannerPresenter.view);
                }
                // A fling that reports it is still going but already sits at both end positions is
                // aborted, so this frame counts as the last.
                if (continueSettling &&
                        curX == overScroller.endPosition &&
                        curY == yOverScroller.endPosition) {
                    dualAxisFlingScroller.abort();
                    continueSettling = false;
                }
                if (!continueSettling) {
                    PendingUpdate pendingUpdate = scannerPresenter.pending;
                    scannerPresenter.handler.post(pendingUpdate);
                }
            }
            // State 2 is checked again after the step. A presenter that was not in state 2 on
            // entry therefore goes straight to committing the target state.
            continueSettling = scannerPresenter.state == 2;
            if (continueSettling) {
                ViewCompat.postOnAnimation(view, this);
            }
            else {
                VBottomSheetBehavior behavior = this.behavior;
                behavior.setStateInternal(this.targetState);
            }
        }
        else {
            VBottomSheetBehavior behavior = this.behavior;
            behavior.setStateInternal(this.targetState);
        }
        this.scheduled = false;
    }
}
