/*
 * Snaps a horizontally scrolling list so that an item's decorated start lines up with the list's
 * start padding. A fling goes through findTargetSnapPosition, which turns the fling distance into
 * a count of items, capped at one screenful. A scroll that ends without a fling is aligned through
 * findSnapView and calculateDistanceToFinalSnap. The horizontal OrientationHelper is built lazily
 * by whichever method runs first and is then reused. Layouts that scroll only vertically get a
 * zero snap distance and no fling target.
 */
package com.dorrador.bigbang.ocr.common.ui.views.layoutManager;

import android.graphics.PointF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import app.ui.scroll.GallerySnapScroller;

public class GallerySnapHelper extends SnapHelper {

    /**
     * Set in attachToRecyclerView; createSnapScroller reads its Context. Attaching null stores
     * null here.
     */
    public RecyclerView recyclerView;

    // The orientation helper is created lazily.
    @Nullable
    public OrientationHelper orientationHelper;
    @Override
    public final void attachToRecyclerView(@Nullable RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public final int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
                                              @NonNull View targetView) {
        int[] out = new int[2];
        // Only the x distance is computed, and out[1] stays 0. With start padding 16 and the
        // child's decorated start at 136, out[0] is 120, which scrolls the child left until it
        // meets the padding.
        if (layoutManager.canScrollHorizontally()) {
            if (orientationHelper == null) {
                orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            }
            // Align the child's start with the LayoutManager's start.
            out[0] = orientationHelper.getDecoratedStart(targetView) - orientationHelper.getStartAfterPadding();
        } else {
            out[0] = 0;
        }
        return out;
    }

    @Override
    public final LinearSmoothScroller createSnapScroller(RecyclerView.LayoutManager layoutManager) {
        // Only a manager that can report a scroll direction gets a scroller. Returning null makes
        // SnapHelper skip the snap-fling and let the ordinary fling run.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }
        return new GallerySnapScroller(this, recyclerView.getContext());
    }

    @Nullable
    @Override
    public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Always horizontal, even for a vertical manager. The helper stays bound to the first
        // manager passed in.
        if (orientationHelper == null) {
            orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        View targetView = null;
        OrientationHelper helper = orientationHelper;
        // Any manager that is not a LinearLayoutManager yields null, meaning no snap.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            int firstVisible = llm.findFirstVisibleItemPosition();
            // No snap when nothing is visible or when the last item is fully shown, so the list
            // can rest at its end instead of being pulled back to align a start.
            if (firstVisible == RecyclerView.NO_POSITION
                    || llm.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                return null;
            }
            targetView = layoutManager.findViewByPosition(firstVisible);
            // If less than half of the first visible item remains, the next item is used instead.
            // For a 300 px item, an end at 120 (below 150) picks the next item, while an end at
            // 200 keeps this one.
            if (helper.getDecoratedEnd(targetView) < helper.getDecoratedMeasurement(targetView) / 2
                    || helper.getDecoratedEnd(targetView) <= 0) {
                // This can be null if the next item is not laid out, and then nothing snaps.
                targetView = layoutManager.findViewByPosition(firstVisible + 1);
            }
        }
        return targetView;
    }

    /**
     * Turns a fling velocity into a target adapter position, counted in items from the current
     * snap view. It returns NO_POSITION whenever no direction, no items or no jump can be worked
     * out.
     */
    @Override
    public final int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return RecyclerView.NO_POSITION;
        }

        final int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION;
        }

        final View currentView = findSnapView(layoutManager);
        if (currentView == null) {
            return RecyclerView.NO_POSITION;
        }

        final int currentPosition = layoutManager.getPosition(currentView);
        if (currentPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }


        RecyclerView.SmoothScroller.ScrollVectorProvider vectorProvider = (RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager;
        // deltaJumps sign comes from the velocity which may not match the order of children in
        // the LayoutManager. To overcome this, we ask for a vector from the LayoutManager to
        // get the direction.
        PointF vectorForEnd = vectorProvider.computeScrollVectorForPosition(itemCount - 1);
        if (vectorForEnd == null) {
            // cannot get a vector for the given position.
            return RecyclerView.NO_POSITION;
        }

        int maxSkip;
        int deltaJump;
        if (orientationHelper == null) {
            orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        // Caps the jump at the number of current-size items that fit the width, using integer
        // division; a width of 1080 with 300 px items gives 3.
        maxSkip = layoutManager.getWidth() / orientationHelper.getDecoratedMeasurement(currentView);
        if (layoutManager.canScrollHorizontally()) {
            if (orientationHelper == null) {
                orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            }
            // SnapHelper's scroller predicts the fling's travel in pixels; only the x part is
            // used.
            int[] distance = calculateScrollDistance(velocityX, 0);
            float aItemWidth;
            int childCount = layoutManager.getChildCount();
            if (childCount == 0) {
                aItemWidth = 1;
            } else {
                View minPosView = null;
                View maxPosView = null;
                int minPos = Integer.MAX_VALUE;
                int maxPos = Integer.MIN_VALUE;
                // Finds the attached children with the lowest and highest adapter positions,
                // skipping any child that has no position.
                for (int idx = 0; idx < childCount; ++idx) {
                    View child = layoutManager.getChildAt(idx);
                    int pos = layoutManager.getPosition(child);
                    if (pos == RecyclerView.NO_POSITION) {
                        continue;
                    }
                    if (pos < minPos) {
                        minPos = pos;
                        minPosView = child;
                    }
                    if (pos > maxPos) {
                        maxPos = pos;
                        maxPosView = child;
                    }
                }
                aItemWidth = 1;
                if (minPosView != null && maxPosView != null) {
                    int minCoord = Math.min(orientationHelper.getDecoratedStart(minPosView),
                            orientationHelper.getDecoratedStart(maxPosView));
                    int maxCoord = Math.max(orientationHelper.getDecoratedEnd(minPosView),
                            orientationHelper.getDecoratedEnd(maxPosView));
                    // The average item width is the pixel span divided by the count of positions;
                    // a span of 1200 across positions 4–7 gives 1200/4 = 300.
                    int span = maxCoord - minCoord;
                    if (span != 0) {
                        aItemWidth = span * 1f / (maxPos - minPos + 1);
                    }
                }
            }
            if (aItemWidth <= 0) {
                deltaJump = 0;
            } else {
                // Rounds toward zero so a partial item never counts as a jump: 700 px at 300 each
                // gives 2, and −700 gives −2.
                deltaJump = (int) (distance[0] > 0 ? Math.floor(distance[0] / aItemWidth)
                        : Math.ceil(distance[0] / aItemWidth));

            }
            // Clamps the jump to ±maxSkip, so a hard fling moves at most one screenful of items.
            if (deltaJump > maxSkip) {
                deltaJump = maxSkip;
            }
            if (deltaJump < -maxSkip) {
                deltaJump = -maxSkip;
            }
            // Flips the sign when the list's end lies to the left, as in a reversed layout, so the
            // jump follows adapter order.
            if (vectorForEnd.x < 0) {
                deltaJump = -deltaJump;
            }
        } else {
            deltaJump = 0;
        }

        // NO_POSITION here makes SnapHelper fall back to a plain fling, followed by the
        // settle-time snap from findSnapView.
        if (deltaJump == 0) {
            return RecyclerView.NO_POSITION;
        }

        // The target is clamped to 0…itemCount−1; at position 8 of 10 with a jump of 3, 11 becomes
        // 9.
        int targetPos = currentPosition + deltaJump;
        if (targetPos < 0) {
            targetPos = 0;
        }
        if (targetPos >= itemCount) {
            targetPos = itemCount - 1;
        }
        return targetPos;
    }
}
