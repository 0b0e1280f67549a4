package app.webview.support.drag;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.Arrays;

/**
 * A vertical drag helper for a child of a parent view, after androidx's ViewDragHelper, with its
 * motion state open to the parent that feeds it touch events. Drag states: 0 idle, 1 dragging,
 * 2 settling.
 */
public class ViewDragHelper {
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int INVALID_POINTER = -1;

    /**
     * The parent's calls into the drag: the range the child may move, where a move lands, and what
     * follows a move or a release.
     */
    public abstract static class Callback {
        public int getViewVerticalDragRange() {
            return 0;
        }

        public int clampViewPositionVertical(int top, int dy) {
            return 0;
        }

        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        }

        public void onViewReleased(View releasedChild, float xvel, float yvel) {
        }
    }

    public final ViewGroup parentView;
    public final Callback callback;
    public final OverScroller scroller;
    public final float maxVelocity;
    public int touchSlop;
    public int dragState = STATE_IDLE;
    public int activePointerId = INVALID_POINTER;
    public View capturedView;
    public VelocityTracker velocityTracker;
    public float[] initialMotionX;
    public float[] initialMotionY;
    public float[] lastMotionX;
    public float[] lastMotionY;
    public int[] initialEdgesTouched;
    public int pointersDown;

    public ViewDragHelper(Context context, ViewGroup parentView, Callback callback) {
        this.parentView = parentView;
        this.callback = callback;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        maxVelocity = configuration.getScaledMaximumFlingVelocity();
        scroller = new OverScroller(context);
    }

    public void setDragState(int state) {
        if (dragState != state) {
            dragState = state;
            if (state == STATE_IDLE) {
                capturedView = null;
            }
        }
    }

    /**
     * Moves the captured view to (left, top), animated; computeScroll drives it through
     * continueSettling. Returns false when nothing is captured or the view is already there.
     */
    public boolean smoothSlideTo(int left, int top) {
        if (capturedView == null) {
            return false;
        }
        int startLeft = capturedView.getLeft();
        int startTop = capturedView.getTop();
        int dx = left - startLeft;
        int dy = top - startTop;
        if (dx == 0 && dy == 0) {
            scroller.abortAnimation();
            setDragState(STATE_IDLE);
            return false;
        }
        scroller.startScroll(startLeft, startTop, dx, dy);
        setDragState(STATE_SETTLING);
        return true;
    }

    /**
     * One step of a settle. Returns true while more frames are needed.
     */
    public boolean continueSettling() {
        if (dragState != STATE_SETTLING || capturedView == null) {
            return false;
        }
        boolean keepGoing = scroller.computeScrollOffset();
        int x = scroller.getCurrX();
        int y = scroller.getCurrY();
        int dx = x - capturedView.getLeft();
        int dy = y - capturedView.getTop();
        if (dx != 0) {
            capturedView.offsetLeftAndRight(dx);
        }
        if (dy != 0) {
            capturedView.offsetTopAndBottom(dy);
        }
        if (dx != 0 || dy != 0) {
            callback.onViewPositionChanged(capturedView, x, y, dx, dy);
        }
        if (keepGoing && x == scroller.getFinalX() && y == scroller.getFinalY()) {
            scroller.abortAnimation();
            keepGoing = false;
        }
        if (!keepGoing) {
            setDragState(STATE_IDLE);
        }
        return dragState == STATE_SETTLING;
    }

    public void cancel() {
        activePointerId = INVALID_POINTER;
        clearMotionHistory();
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public View findTopChildUnder(int x, int y) {
        for (int i = parentView.getChildCount() - 1; i >= 0; i--) {
            View child = parentView.getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    private void ensureMotionHistorySizeForId(int pointerId) {
        if (initialMotionX == null || initialMotionX.length <= pointerId) {
            int size = pointerId + 1;
            initialMotionX = initialMotionX == null ? new float[size] : Arrays.copyOf(initialMotionX, size);
            initialMotionY = initialMotionY == null ? new float[size] : Arrays.copyOf(initialMotionY, size);
            lastMotionX = lastMotionX == null ? new float[size] : Arrays.copyOf(lastMotionX, size);
            lastMotionY = lastMotionY == null ? new float[size] : Arrays.copyOf(lastMotionY, size);
            initialEdgesTouched = initialEdgesTouched == null ? new int[size] : Arrays.copyOf(initialEdgesTouched, size);
        }
    }

    public void saveInitialMotion(float x, float y, int pointerId) {
        ensureMotionHistorySizeForId(pointerId);
        initialMotionX[pointerId] = lastMotionX[pointerId] = x;
        initialMotionY[pointerId] = lastMotionY[pointerId] = y;
        // Edge drags are not tracked by this helper, so no edge is ever touched.
        initialEdgesTouched[pointerId] = 0;
        pointersDown |= 1 << pointerId;
    }

    public void saveLastMotion(MotionEvent event) {
        int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            int pointerId = event.getPointerId(i);
            if (isValidPointerForActionMove(pointerId)) {
                lastMotionX[pointerId] = event.getX(i);
                lastMotionY[pointerId] = event.getY(i);
            }
        }
    }

    public void clearMotionHistory() {
        if (initialMotionX == null) {
            return;
        }
        Arrays.fill(initialMotionX, 0);
        Arrays.fill(initialMotionY, 0);
        Arrays.fill(lastMotionX, 0);
        Arrays.fill(lastMotionY, 0);
        Arrays.fill(initialEdgesTouched, 0);
        pointersDown = 0;
    }

    public void clearMotionHistory(int pointerId) {
        if (initialMotionX == null || !isPointerDown(pointerId)) {
            return;
        }
        initialMotionX[pointerId] = 0;
        initialMotionY[pointerId] = 0;
        lastMotionX[pointerId] = 0;
        lastMotionY[pointerId] = 0;
        initialEdgesTouched[pointerId] = 0;
        pointersDown &= ~(1 << pointerId);
    }

    public boolean isPointerDown(int pointerId) {
        return (pointersDown & (1 << pointerId)) != 0;
    }

    public boolean isValidPointerForActionMove(int pointerId) {
        return pointerId >= 0 && isPointerDown(pointerId);
    }

    /**
     * Edge drags are not tracked (see saveInitialMotion), so there are none to report.
     */
    public void reportNewEdgeDrags(float dx, float dy, int pointerId) {
    }

    public boolean checkTouchSlop(View child, float dy) {
        return child != null && callback.getViewVerticalDragRange() > 0 && Math.abs(dy) > touchSlop;
    }

    public boolean tryCaptureViewForDrag(View toCapture, int pointerId) {
        if (toCapture == capturedView && activePointerId == pointerId) {
            return true;
        }
        if (toCapture != null) {
            capturedView = toCapture;
            activePointerId = pointerId;
            setDragState(STATE_DRAGGING);
            return true;
        }
        return false;
    }

    public void releaseViewForPointerUp() {
        float yvel = 0;
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000, maxVelocity);
            yvel = velocityTracker.getYVelocity(activePointerId);
        }
        dispatchViewReleased(0, yvel);
    }

    public void dispatchViewReleased(float xvel, float yvel) {
        callback.onViewReleased(capturedView, xvel, yvel);
        if (dragState == STATE_DRAGGING) {
            setDragState(STATE_IDLE);
        }
    }
}
