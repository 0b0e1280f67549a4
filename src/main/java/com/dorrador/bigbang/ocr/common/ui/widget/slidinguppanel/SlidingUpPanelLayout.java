package com.dorrador.bigbang.ocr.common.ui.widget.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A layout whose second child is a panel sliding up over (or beside) the first: collapsed it shows
 * panelHeight pixels at the bottom, expanded it shows whole, anchored it stops at anchorPoint of
 * its range, hidden it is out of sight. The panel can be dragged; on release it settles on the
 * nearest state. Every listener in panelSlideListeners hears each move and each settled state.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState {
        EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING
    }

    public final List<SlidingPanelListener> panelSlideListeners = new ArrayList<>();

    private final ViewDragHelper dragHelper;
    private final int panelHeight;
    private float anchorPoint = 1f;
    private PanelState panelState = PanelState.COLLAPSED;
    private float slideOffset;
    private int slideRange;
    private boolean firstLayout = true;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        panelHeight = (int) (68 * context.getResources().getDisplayMetrics().density + 0.5f);
        dragHelper = ViewDragHelper.create(this, 0.5f, new DragCallback());
    }

    public PanelState getPanelState() {
        return panelState;
    }

    /** Moves the panel to the state, sliding once laid out; DRAGGING and null are ignored. */
    public void setPanelState(PanelState state) {
        if (state == null || state == PanelState.DRAGGING || state == panelState) {
            return;
        }
        if (firstLayout || getSlideableView() == null) {
            setPanelStateInternal(state);
            requestLayout();
            return;
        }
        float target;
        switch (state) {
            case EXPANDED:
                target = 1f;
                break;
            case ANCHORED:
                target = anchorPoint;
                break;
            case HIDDEN:
                target = -(float) panelHeight / Math.max(slideRange, 1);
                break;
            default:
                target = 0f;
        }
        View panel = getSlideableView();
        if (dragHelper.smoothSlideViewTo(panel, panel.getLeft(), topForOffset(target))) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
        setPanelStateInternal(state);
    }

    public void setAnchorPoint(float anchorPoint) {
        if (anchorPoint > 0 && anchorPoint <= 1) {
            this.anchorPoint = anchorPoint;
        }
    }

    private View getSlideableView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int topForOffset(float offset) {
        return getMeasuredHeight() - getPaddingBottom() - panelHeight - (int) (offset * slideRange);
    }

    private float offsetForTop(int top) {
        return (float) (getMeasuredHeight() - getPaddingBottom() - panelHeight - top) / Math.max(slideRange, 1);
    }

    private void setPanelStateInternal(PanelState state) {
        if (panelState == state) {
            return;
        }
        panelState = state;
        for (SlidingPanelListener listener : new ArrayList<>(panelSlideListeners)) {
            listener.onPanelStateChanged(state);
        }
    }

    private void onPanelDragged(int top) {
        slideOffset = offsetForTop(top);
        for (SlidingPanelListener listener : new ArrayList<>(panelSlideListeners)) {
            listener.onPanelSlide(slideOffset);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeight = i == 0 ? innerHeight - panelHeight : innerHeight;
            child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(childHeight, 0), MeasureSpec.AT_MOST));
        }
        View panel = getSlideableView();
        slideRange = panel == null ? 0 : Math.max(panel.getMeasuredHeight() - panelHeight, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (firstLayout) {
            switch (panelState) {
                case EXPANDED:
                    slideOffset = 1f;
                    break;
                case ANCHORED:
                    slideOffset = anchorPoint;
                    break;
                case HIDDEN:
                    slideOffset = -(float) panelHeight / Math.max(slideRange, 1);
                    break;
                default:
                    slideOffset = 0f;
            }
        }
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int top = i == 1 ? topForOffset(slideOffset) : getPaddingTop();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        firstLayout = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        firstLayout = true;
    }

    /** While false the panel ignores drags. */
    private boolean touchEnabled = true;

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return touchEnabled && getSlideableView() != null && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!touchEnabled) {
            return false;
        }
        if (getSlideableView() == null) {
            return super.onTouchEvent(ev);
        }
        dragHelper.processTouchEvent(ev);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private final class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == getSlideableView() && panelState != PanelState.HIDDEN;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return Math.min(Math.max(top, topForOffset(1f)), topForOffset(0f));
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return slideRange;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            onPanelDragged(top);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_DRAGGING) {
                setPanelStateInternal(PanelState.DRAGGING);
            } else if (state == ViewDragHelper.STATE_IDLE) {
                View panel = getSlideableView();
                slideOffset = panel == null ? 0f : offsetForTop(panel.getTop());
                if (slideOffset >= 1f) {
                    setPanelStateInternal(PanelState.EXPANDED);
                } else if (slideOffset <= 0f) {
                    setPanelStateInternal(slideOffset < 0f ? PanelState.HIDDEN : PanelState.COLLAPSED);
                } else {
                    setPanelStateInternal(PanelState.ANCHORED);
                }
            }
        }

        /** Flings follow their direction; otherwise the panel settles on the nearest stop. */
        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            float offset = offsetForTop(releasedChild.getTop());
            float target;
            if (yvel < 0) {
                target = offset > anchorPoint ? 1f : anchorPoint;
            } else if (yvel > 0) {
                target = offset > anchorPoint ? anchorPoint : 0f;
            } else if (anchorPoint < 1f && offset >= anchorPoint / 2 && offset < (1f + anchorPoint) / 2) {
                target = anchorPoint;
            } else {
                target = offset >= 0.5f ? 1f : 0f;
            }
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), topForOffset(target));
            invalidate();
        }
    }
}
