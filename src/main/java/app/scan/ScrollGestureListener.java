/*
 * Turns gestures from a GestureDetector into scrolling on one of two widgets, chosen by mode, with
 * the target cast to match. onDown records whether the widget was still in motion, stops it and
 * stores the touch point; onFling starts a fling only on looping widgets. onSingleTapUp either
 * clicks the widget, animates by whole items toward the tapped one, or settles the scroll. It
 * makes that choice from the wasScrollable flag set in the preceding onDown, so a tap that only
 * stopped a moving widget never selects anything.
 */
package app.scan;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.Scroller;

import com.dorrador.bigbang.ocr.scan.ui.view.CustomMenuBar;
import com.dorrador.bigbang.ocr.scan.ui.view.ScrollPickerView;

public final class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Mode 0 selects CustomMenuBar handling; any other value selects ScrollPickerView handling. A
     * target of the wrong type throws ClassCastException on its first event.
     */
    public final int mode;

    public final View target;
    // 滑动状态追踪
    public boolean wasScrollable = false;

    public ScrollGestureListener(View view, int mode) {
        this.mode = mode;
        this.target = view;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        switch(mode) {
        case 0:
            {
            CustomMenuBar menuBar = (CustomMenuBar)target;
            // The busy state is read before resetScroll so it reflects the motion at touch-down.
            wasScrollable = menuBar.isBusy();
            menuBar.resetScroll();
            menuBar.lastTouchX = event.getX();
            return true;
            }
            default:
            {
            ScrollPickerView picker = (ScrollPickerView)target;
            // When this option is enabled, ancestor views are told not to intercept the rest of
            // this gesture.
            if (picker.disallowParentIntercept) {
                ViewParent parent = picker.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            }
            // For the picker, busy means flinging, snapping or animating.
            wasScrollable = picker.isFling || picker.isSnapping || picker.isAnimating;
            picker.resetScroll();
            picker.lastTouchY = event.getY();
            picker.lastTouchX = event.getX();
            return true;
            }
        }
    }

    @Override
    public final boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        switch(mode) {
        case 0:
            {
            CustomMenuBar menuBar = (CustomMenuBar)target;
            // A fling on a non-looping bar is consumed without any movement.
            if (menuBar.isLooping) {
                menuBar.resetScroll();
                // The drag offset is truncated to an int to give the fling's start x.
                menuBar.scrollStartX = (int) menuBar.dragOffset;
                menuBar.isFling = true;
                Scroller scroller = menuBar.scroller;
                int offsetX = menuBar.scrollStartX;
                int itemWidth = menuBar.itemWidth;
                // The fling is horizontal only (y range 0..0), and x is capped at ten item widths
                // either way; with itemWidth 100, the final x stays within -1000..1000.
                scroller.fling(offsetX, 0, (int) velocityX, 0, -itemWidth * 10, itemWidth * 10, 0, 0);
                menuBar.invalidate();
            }
            return true;
            }
        default:
            {
            ScrollPickerView picker = (ScrollPickerView)target;
            if (picker.isLooping) {
                picker.resetScroll();
                // The orientation picks which velocity axis drives the picker's fling.
                if (picker.isHorizontal) {
                    ScrollPickerView.startFling(picker, picker.dragOffset, velocityX);
                } else {
                    ScrollPickerView.startFling(picker, picker.dragOffset, velocityY);
                }
            }
            return true;
            }
        }
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        switch(mode) {
        case 0:
            {
            float lastX = event.getX();
            CustomMenuBar menuBar = (CustomMenuBar)target;
            menuBar.lastTouchX = lastX;
            menuBar.offsetX = menuBar.initialOffset;
            // A tap selects only when autoCenter is on and the widget was at rest.
            if (menuBar.autoCenter && !wasScrollable) {
                int offset = menuBar.initialOffset;
                // The selected slot spans initialOffset through initialOffset + itemWidth
                // inclusive, and a tap inside it clicks the bar.
                if (lastX >= offset && lastX <= offset + menuBar.itemWidth) {
                    menuBar.performClick();
                } else {
                    int steps;
                    if (lastX < offset) {
                        int distance = offset - (int) lastX;
                        int itemWidth = menuBar.itemWidth;
                        // A tap left of the slot rounds up by one item. With offset 300, itemWidth
                        // 100 and a tap at 120, the distance is 180, giving 180/100+1 = 2 steps.
                        steps = distance / itemWidth + 1;
                        int position = menuBar.selectedPosition;
                        // Steps are clamped so the selection cannot go below index 0; at position
                        // 1, the 2 steps become 1.
                        if (position - steps < 0) {
                            steps = position;
                        }
                        if (steps != 0) {
                            // A positive distance moves left-side items toward the slot; 2 steps
                            // animate 200 px over 260 ms.
                            menuBar.startAnimation(steps * itemWidth, steps * 130, CustomMenuBar.linearInterpolator); // 130ms每项
                        }
                    } else {
                        int distance = (int) lastX - offset;
                        int itemWidth = menuBar.itemWidth;
                        // The distance is measured from the slot's left edge, so one width is
                        // subtracted first. A tap at 550 with offset 300 and width 100 gives
                        // (250-100)/100+1 = 2 steps.
                        steps = (distance - itemWidth) / itemWidth + 1;
                        // Steps are clamped to the last data index; with 5 items at position 3, at
                        // most 1 step is allowed.
                        if (menuBar.selectedPosition + steps >= menuBar.data.size()) {
                            steps = menuBar.data.size() - 1 - menuBar.selectedPosition;
                        }
                        if (steps != 0) {
                            // A negative distance moves the opposite way, for taps right of the
                            // slot.
                            menuBar.startAnimation(-menuBar.itemWidth * steps, steps * 130, CustomMenuBar.linearInterpolator);
                        }
                    }
                }
            } else {
                menuBar.settleScroll();
            }
            return true;
            }
        default:
            {
            float lastY = event.getY();
            int initialOffset;
            float pos;
            ScrollPickerView picker = (ScrollPickerView)target;
            picker.lastTouchY = lastY;
            picker.lastTouchX = event.getX();
            // The orientation decides both the slot's origin and which touch coordinate is tested.
            if (picker.isHorizontal) {
                picker.initialOffset = picker.initialOffsetX;
                pos = picker.lastTouchX;
            } else {
                picker.initialOffset = picker.initialOffsetY;
                pos = picker.lastTouchY;
            }
            if (picker.autoCenter && !wasScrollable) {
                initialOffset = picker.initialOffset;
                // This uses the same slot test as the menu bar, with itemSize measured along the
                // chosen axis.
                if (pos >= initialOffset && pos <= initialOffset + picker.itemSize) {
                    picker.performClick();
                } else {
                    int steps;
                    if (pos < initialOffset) {
                        int distance = initialOffset - (int) pos;
                        int itemSize = picker.itemSize;
                        // The step count rounds up exactly as in the menu-bar branch.
                        steps = distance / itemSize + 1;
                        int position = picker.selectedPosition;
                        if (position - steps < 0) {
                            steps = position;
                        }
                        if (steps != 0) {
                            picker.startAnimation(steps * itemSize, steps * 130, ScrollPickerView.linearInterpolator); // 130ms每项
                        }
                    } else {
                        int distance = (int) pos - initialOffset;
                        int itemSize = picker.itemSize;
                        steps = (distance - itemSize) / itemSize + 1;
                        // Steps are clamped so the selection stays within the last data index.
                        if (picker.selectedPosition + steps >= picker.data.size()) {
                            steps = picker.data.size() - 1 - picker.selectedPosition;
                        }
                        if (steps != 0) {
                            picker.startAnimation(-picker.itemSize * steps, steps * 130, ScrollPickerView.linearInterpolator);
                        }
                    }
                }
            } else {
                // A tap after motion, or with autoCenter off, only settles the picker.
                picker.settleScroll();
            }
            return true;
            }
        }
    }
}
