package com.dorrador.bigbang.ocr.scan.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.dorrador.bigbang.ocr.file.ui.controller.AnimationEndListener;
import com.dorrador.bigbang.ocr.resource.R;

import java.util.ArrayList;
import java.util.List;

import app.scan.ScrollGestureListener;

/**
 * Scrolling picker of items of type T along one axis (horizontal or vertical). The selected item
 * sits in the centre slot; dragOffset shifts every item during a drag, fling or snap, and each
 * whole itemSize of offset moves the selection by one. Subclasses draw the items.
 */
public abstract class ScrollPickerView<T> extends View {

    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();

    /** Told which position became selected once the picker has settled. */
    public interface OnSelectedListener {
        void onSelected(ScrollPickerView scrollPickerView, int position);
    }

    public List<T> data = new ArrayList<>();
    public int selectedPosition;
    public boolean isHorizontal;
    /** Items drawn on screen; the centre slot is centerPosition (visibleItemCount / 2 by default). */
    public int visibleItemCount = 3;
    public int centerPosition = -1;
    public boolean isLooping = true;
    public boolean disallowParentIntercept;
    public boolean disallowTouch;
    public final boolean autoCenter = true;
    public Drawable centerItemBackground;

    /** Size of one item along the axis, and of the view across it. */
    public int itemSize;
    public int itemWidth;
    public int itemHeight;
    /** Start of the centre slot along each axis, and along the picker's own axis. */
    public int initialOffsetX;
    public int initialOffsetY;
    public int initialOffset;

    public float dragOffset;
    /** Displacement of the running startAnimation; cleared when it ends. */
    public float moveOffset;
    public float lastTouchX;
    public float lastTouchY;
    public int scrollStart;
    public boolean isFling;
    public boolean isSnapping;
    public boolean isAnimating;
    public int pressPosition;

    public OnSelectedListener listener;
    public final GestureDetector gestureDetector;
    public final Scroller scroller;
    public final ValueAnimator snapAnimator;

    public ScrollPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(getContext(), new ScrollGestureListener(this, 1));
        scroller = new Scroller(getContext());
        snapAnimator = ValueAnimator.ofInt(0, 0);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScrollPickerView);
            centerItemBackground = typedArray.getDrawable(R.styleable.ScrollPickerView_spv_center_item_background);
            visibleItemCount = typedArray.getInt(R.styleable.ScrollPickerView_spv_visible_item_count, visibleItemCount);
            centerPosition = typedArray.getInt(R.styleable.ScrollPickerView_spv_center_item_position, centerPosition);
            isLooping = typedArray.getBoolean(R.styleable.ScrollPickerView_spv_is_circulation, isLooping);
            disallowParentIntercept = typedArray.getBoolean(R.styleable.ScrollPickerView_spv_disallow_intercept_touch, disallowParentIntercept);
            isHorizontal = typedArray.getInt(R.styleable.ScrollPickerView_spv_orientation, 0) == 1;
            typedArray.recycle();
        }
    }

    /**
     * Draws data[item]; i is its slot relative to the centre (-1, 0, 1, …), itemOffset the current
     * drag offset and drawStart where the slot begins along the axis.
     */
    public abstract void drawItem(Canvas canvas, List<T> data, int item, int i, float itemOffset, float drawStart);

    public int getItemSize() {
        return itemSize;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // The middle item is selected until a position is set.
        selectedPosition = data.size() / 2;
        invalidate();
    }

    public List<T> getData() {
        return data;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        selectedPosition = position;
        dragOffset = 0;
        invalidate();
        dispatchSelection();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public void setDisallowTouch(boolean disallowTouch) {
        this.disallowTouch = disallowTouch;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (centerPosition < 0) {
            centerPosition = visibleItemCount / 2;
        }
        if (isHorizontal) {
            itemHeight = getMeasuredHeight();
            itemWidth = getMeasuredWidth() / visibleItemCount;
            itemSize = itemWidth;
        } else {
            itemHeight = getMeasuredHeight() / visibleItemCount;
            itemWidth = getMeasuredWidth();
            itemSize = itemHeight;
        }
        initialOffsetX = isHorizontal ? centerPosition * itemWidth : 0;
        initialOffsetY = isHorizontal ? 0 : centerPosition * itemHeight;
        initialOffset = isHorizontal ? initialOffsetX : initialOffsetY;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty() || itemSize <= 0) {
            return;
        }
        if (centerItemBackground != null) {
            centerItemBackground.setBounds(initialOffsetX, initialOffsetY, initialOffsetX + itemWidth, initialOffsetY + itemHeight);
            centerItemBackground.draw(canvas);
        }
        // Slots from -centerPosition to the last visible one, plus one on each side for the part
        // that scrolls in.
        for (int i = -centerPosition - 1; i <= visibleItemCount - centerPosition; i++) {
            int position = selectedPosition + i;
            if (isLooping && !data.isEmpty()) {
                position = ((position % data.size()) + data.size()) % data.size();
            } else if (position < 0 || position >= data.size()) {
                continue;
            }
            float drawStart = initialOffset + i * itemSize + dragOffset;
            drawItem(canvas, data, position, i, dragOffset, drawStart);
        }
    }

    /** Whether a fling, snap or animation is moving the items. */
    public final boolean isBusy() {
        return isFling || isSnapping || isAnimating;
    }

    public final void resetScroll() {
        scrollStart = 0;
        isSnapping = false;
        isFling = false;
        scroller.abortAnimation();
        isAnimating = false;
        snapAnimator.cancel();
    }

    /** Turns each whole itemSize of dragOffset into a change of selectedPosition. */
    public final void normalizeOffset() {
        if (itemSize <= 0 || data.isEmpty()) {
            return;
        }
        int steps = (int) (dragOffset / itemSize);
        if (steps == 0) {
            return;
        }
        int target = selectedPosition - steps;
        if (isLooping) {
            selectedPosition = ((target % data.size()) + data.size()) % data.size();
            dragOffset -= steps * itemSize;
        } else if (target < 0) {
            selectedPosition = 0;
            dragOffset = 0;
            scroller.forceFinished(true);
        } else if (target >= data.size()) {
            selectedPosition = data.size() - 1;
            dragOffset = 0;
            scroller.forceFinished(true);
        } else {
            selectedPosition = target;
            dragOffset -= steps * itemSize;
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int current = isHorizontal ? scroller.getCurrX() : scroller.getCurrY();
            dragOffset += current - scrollStart;
            scrollStart = current;
            normalizeOffset();
            invalidate();
        } else if (isFling) {
            isFling = false;
            if (dragOffset == 0) {
                dispatchSelection();
            } else {
                settleScroll();
            }
        } else if (isSnapping) {
            isSnapping = false;
            finishScroll();
        }
    }

    /** Snaps back to the centre slot, or on to the next item once more than half of it has passed. */
    public final void settleScroll() {
        if (!scroller.isFinished() || isFling || dragOffset == 0) {
            return;
        }
        resetScroll();
        if (Math.abs(dragOffset) < itemSize / 2f) {
            smoothScrollTo(dragOffset, 0);
        } else {
            smoothScrollTo(dragOffset, dragOffset > 0 ? itemSize : -itemSize);
        }
    }

    public final void smoothScrollTo(float from, int to) {
        scrollStart = (int) from;
        isSnapping = true;
        if (isHorizontal) {
            scroller.startScroll((int) from, 0, to - (int) from, 0);
        } else {
            scroller.startScroll(0, (int) from, 0, to - (int) from);
        }
        invalidate();
    }

    /** Starts a fling from offset with the given velocity, bounded to ten items either way. */
    public static void startFling(ScrollPickerView picker, float offset, float velocity) {
        picker.scrollStart = (int) offset;
        picker.isFling = true;
        int bound = picker.itemSize * 10;
        if (picker.isHorizontal) {
            picker.scroller.fling((int) offset, 0, (int) velocity, 0, -bound, bound, 0, 0);
        } else {
            picker.scroller.fling(0, (int) offset, 0, (int) velocity, 0, 0, -bound, bound);
        }
        picker.invalidate();
    }

    /**
     * Moves the items by distance over duration ms; touch is off meanwhile. Calls made while an
     * animation runs are dropped.
     */
    public final void startAnimation(int distance, long duration, Interpolator interpolator) {
        if (isAnimating) {
            return;
        }
        boolean touchDisallowed = disallowTouch;
        disallowTouch = true;
        isAnimating = true;
        final float start = dragOffset;
        ValueAnimator animator = snapAnimator;
        animator.cancel();
        animator.setIntValues(0, distance);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.removeAllUpdateListeners();
        animator.addUpdateListener(animation -> {
            float value = (int) animation.getAnimatedValue();
            float delta = value - moveOffset;
            moveOffset = value;
            dragOffset += delta;
            normalizeOffset();
            invalidate();
        });
        animator.removeAllListeners();
        animator.addListener(new AnimationEndListener(this, 2, touchDisallowed));
        moveOffset = 0;
        dragOffset = start;
        animator.start();
    }

    /** Ends any movement on the centre slot and reports the selection. */
    public final void finishScroll() {
        dragOffset = 0;
        moveOffset = 0;
        dispatchSelection();
        invalidate();
    }

    public final void dispatchSelection() {
        dragOffset = 0;
        resetScroll();
        if (listener != null) {
            listener.onSelected(this, selectedPosition);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (disallowTouch || isAnimating) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pressPosition = selectedPosition;
        }
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        float coordinate = isHorizontal ? event.getX() : event.getY();
        float last = isHorizontal ? lastTouchX : lastTouchY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(coordinate - last) < 0.1f) {
                    return true;
                }
                dragOffset += coordinate - last;
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                normalizeOffset();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                if (dragOffset == 0) {
                    if (pressPosition != selectedPosition) {
                        dispatchSelection();
                    }
                } else {
                    settleScroll();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
