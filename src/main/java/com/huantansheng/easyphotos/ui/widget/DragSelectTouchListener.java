/*
 * Drag-to-select for a RecyclerView, with automatic scrolling when the finger nears the top or
 * bottom edge. onInterceptTouchEvent records each gesture's down point, resets state, recomputes
 * the edge bands from the list height, and claims the gesture once movement is mostly horizontal.
 * onTouchEvent then fixes the first item under the finger as the start and moves the end as the
 * finger crosses items. updateSelection sends only the positions that entered or left the range to
 * the selection processor. In the edge bands a scroller is started and its runnable is posted. UP
 * or CANCEL resets everything.
 */
package com.huantansheng.easyphotos.ui.widget;

import android.content.Context;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ScrollerCompat;
import androidx.recyclerview.widget.RecyclerView;

import bus.CallbackDispatcher;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.dorrador.bigbang.ocr.file.utils.PdfImportTask2;

import app.update.PendingUpdate;

import java.lang.reflect.Method;
import java.util.AbstractCollection;
import java.util.HashSet;
import java.util.TreeSet;

import resources.SparseIntHolder;

public class DragSelectTouchListener implements RecyclerView.OnItemTouchListener {

    /**
     * startIndex and endIndex hold the anchor and current adapter positions, and -1 means no drag
     * is in progress.
     */
    public int startIndex;
    public int endIndex;
    /**
     * The last range applied, stored as min and max, so the next update can send only the
     * difference.
     */
    public int lastSelectionStart;
    public int lastSelectionEnd;
    public int downX;
    public int downY;
    public int lastX;
    public int lastY;
    public PdfImportTask2 selectionProcessor;
    public RecyclerView recyclerView;
    public final int hotspotHeight;
    public int bottomHotspotStart;
    public int topHotspotEnd;
    public int bottomHotspotEnd;
    public final boolean autoScrollAboveEnabled;
    public final boolean autoScrollBelowEnabled;
    public boolean autoScrollingUp;
    public boolean autoScrollingDown;
    public float lastTouchX;
    public float lastTouchY;
    public int scrollSpeed;
    public ScrollerCompat scroller;
    public boolean moved;
    public final PendingUpdate autoScrollRunnable;

    public DragSelectTouchListener() {
        // Hotspot height is 64dp at the initial display density, which is cached after the first lookup.
        SparseIntArray densityCache = SparseIntHolder.densityCache;
        // A missing key reads as 0, so the density lookup below runs until a positive value has
        // been cached.
        int density = densityCache.get(0);
        if (density <= 0) {
            try {
                Class windowManagerGlobal = Class.forName("android.view.WindowManagerGlobal");
                Method getService = windowManagerGlobal.getMethod("getWindowManagerService", null);
                getService.setAccessible(true);
                // getWindowManagerService is static, so the receiver passed to invoke is ignored.
                Object windowManager = getService.invoke(windowManagerGlobal, null);
                Method getDensity = windowManager.getClass().getMethod("getInitialDisplayDensity", int.class);
                getDensity.setAccessible(true);
                density = (Integer) getDensity.invoke(windowManager, 0);
            } catch (Exception e) {
                Log.e("DensityUtils", "getDefaultDisplayDensity," + e);
                density = -1;
            }
            // Only a positive density is cached, so a failed lookup is tried again by the next
            // instance.
            if (density > 0) {
                densityCache.put(0, density);
            }
        }
        // At 480 dpi this gives 480 / 160 * 64 = 192 px. A failed lookup leaves density at -1,
        // which truncates to a height of 0.
        this.hotspotHeight = (int) (density / 160.0F * 64.0F);
        this.autoScrollAboveEnabled = true;
        this.autoScrollBelowEnabled = true;
        this.moved = false;
        this.autoScrollRunnable = new PendingUpdate(this, 21);
        // Sets every index to -1 and clears the scroll flags before any touch arrives.
        this.reset();
    }

    /**
     * Sends only the change between the previous range and the new one. With no previous range, a
     * span of exactly two positions applies only min; any other span applies min through max.
     */
    public final void updateSelection() {
        if (this.selectionProcessor != null) {
            if (this.startIndex != -1 && this.endIndex != -1) {
                int min = Math.min(this.startIndex, this.endIndex);
                int max = Math.max(this.startIndex, this.endIndex);
                if (this.lastSelectionStart == -1 || this.lastSelectionEnd == -1) {
                    if (max - min == 1) {
                        this.selectionProcessor.applySelection(min, min, true);
                    } else {
                        this.selectionProcessor.applySelection(min, max, true);
                    }
                } else {
                    // Start side example: last 3..6 and new min 5 deselects 3..4, while new min 1
                    // selects 1..2.
                    if (min > this.lastSelectionStart) {
                        this.selectionProcessor.applySelection(this.lastSelectionStart, min - 1, false);
                    } else if (min < this.lastSelectionStart) {
                        this.selectionProcessor.applySelection(min, this.lastSelectionStart - 1, true);
                    }

                    // End side example: last 3..6 and new max 8 selects 7..8, while new max 4
                    // deselects 5..6.
                    if (max > this.lastSelectionEnd) {
                        this.selectionProcessor.applySelection(this.lastSelectionEnd + 1, max, true);
                    } else if (max < this.lastSelectionEnd) {
                        this.selectionProcessor.applySelection(max + 1, this.lastSelectionEnd, false);
                    }
                }

                // Stored as min and max, so dragging back past the anchor is handled by the same
                // comparisons.
                this.lastSelectionStart = min;
                this.lastSelectionEnd = max;
            }
        }
    }

    /**
     * Ends a gesture: it drops the processor's snapshot of selected positions, clears the indexes
     * and scroll flags, and stops any running auto-scroll.
     */
    public final void reset() {
        if (this.selectionProcessor != null) {
            this.selectionProcessor.presenter = null;
        }
        this.startIndex = -1;
        this.endIndex = -1;
        this.lastSelectionStart = -1;
        this.lastSelectionEnd = -1;
        this.autoScrollingUp = false;
        this.autoScrollingDown = false;
        // Float.MIN_VALUE is the smallest positive float and serves here as the marker for no
        // touch recorded.
        this.lastTouchX = Float.MIN_VALUE;
        this.lastTouchY = Float.MIN_VALUE;
        // The scroller exists only after the first auto-scroll, which also needs recyclerView set,
        // so recyclerView is non-null here.
        if (this.scroller != null && !this.scroller.isFinished()) {
            this.recyclerView.removeCallbacks(this.autoScrollRunnable);
            this.scroller.abortAnimation();
        }
    }

    /**
     * Creates the scroller on first use. It starts a slow linear scroll of 5000 px over 100000 ms
     * and posts the runnable for the next animation frame.
     */
    public final void startAutoScroll() {
        // recyclerView is first set by onInterceptTouchEvent; before that, no scroll can start.
        if (this.recyclerView == null) {
            return;
        }

        Context context = this.recyclerView.getContext();

        if (this.scroller == null) {
            this.scroller = ScrollerCompat.create(context, new LinearInterpolator());
        }

        // A scroll already in progress is left alone, and removing the callbacks first keeps only
        // one runnable queued.
        if (this.scroller.isFinished()) {
            this.recyclerView.removeCallbacks(this.autoScrollRunnable);
            this.scroller.startScroll(0, this.scroller.getCurrY(), 0, 5000, 100000);
            ViewCompat.postOnAnimation(this.recyclerView, this.autoScrollRunnable);
        }

    }


    @Override
    public final boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
        // An empty list never takes part in drag selection; the adapter must already be set.
        if (recyclerView.getAdapter().getItemCount() == 0) {
            return false;
        } else {

            // The raw action is compared with DOWN 0, UP 1 and MOVE 2. Pointer actions carry other
            // values and skip the switch.
            switch (motionEvent.getAction()) {
                case 0:
                    this.moved = false;
                    this.downX = (int) motionEvent.getX();
                    this.downY = (int) motionEvent.getY();
                    // Each new gesture starts from a cleared state, ending any earlier selection
                    // or scroll.
                    this.reset();
                    break;
                case 1:
                    if (!this.moved) {
                        recyclerView.findChildViewUnder((int) motionEvent.getX(), (int) motionEvent.getY());
                    }
                    break;
                case 2:
                    this.moved = true;
                    int x = (int) motionEvent.getX();
                    int y = (int) motionEvent.getY();
                    // The gesture is claimed only when horizontal movement beats vertical both
                    // since the down point and since the last event. Example: down at (100,100),
                    // last at (140,105), now at (160,108). That gives 60 > 8 and 20 > 3, so the
                    // method returns true. It does so before the position and band updates below.
                    if (Math.abs(x - this.downX) > Math.abs(y - this.downY) && Math.abs(x - this.lastX) > Math.abs(y - this.lastY)) {
                        return true;
                    }
                    break;
            }

            // Saved for the next MOVE's comparison against the last event.
            this.lastX = (int) motionEvent.getX();
            this.lastY = (int) motionEvent.getY();
            this.recyclerView = recyclerView;
            int height = recyclerView.getHeight();
            // Example: for a 1920 px list with 192 px bands, the top band is 0..192 and the bottom
            // band is 1728..1920.
            this.topHotspotEnd = this.hotspotHeight;
            this.bottomHotspotStart = height - this.topHotspotEnd;
            this.bottomHotspotEnd = height;
            return false;
        }
    }

    @Override
    public final void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // UP (1) and CANCEL (3) go to the else branch; of the others, only MOVE (2) does any work.
        if (action != 1 && action != 3) {
            if (action == 2) {
                // Item tracking pauses while an auto-scroll is running.
                if (!this.autoScrollingUp && !this.autoScrollingDown) {
                    View child = recyclerView.findChildViewUnder((int) motionEvent.getX(), (int) motionEvent.getY());
                    if (child != null) {
                        int position = recyclerView.getChildAdapterPosition(child);
                        // -1 is RecyclerView.NO_POSITION. A valid position with no anchor starts
                        // the drag.
                        if (position != -1 && this.startIndex == -1) {
                            // The first item under the finger starts the selection.
                            this.startIndex = position;
                            this.endIndex = position;
                            this.lastSelectionStart = position;
                            this.lastSelectionEnd = position;
                            PdfImportTask2 processor = this.selectionProcessor;
                            if (processor != null) {
                                // A snapshot of the positions already selected is taken from the
                                // owning activity, and cancelled records whether the first item
                                // was among them.
                                AbstractCollection collection = new HashSet<>();
                                processor.presenter = collection;
                                CallbackDispatcher dispatcher = (CallbackDispatcher) processor.bitmap;
                                TreeSet selected = ((EasyPhotosActivity) dispatcher.owner).selectionHolder.selectedPositions;
                                if (selected != null) {
                                    collection.addAll(selected);
                                }
                                processor.cancelled = ((HashSet) processor.presenter).contains(position);
                                // Simple always selects the first item. The other three modes
                                // invert the first item's prior state, because cancelled equals
                                // membership in the snapshot.
                                switch ((DragSelectionProcessor$Mode) processor.scanFile) {
                                    case Simple:
                                        dispatcher.selectPhotoRange(position, position, true);
                                        break;
                                    case ToggleAndUndo:
                                        dispatcher.selectPhotoRange(position, position, !((HashSet) processor.presenter).contains(position));
                                        break;
                                    case FirstItemDependent:
                                        dispatcher.selectPhotoRange(position, position, !processor.cancelled);
                                        break;
                                    case FirstItemDependentToggleAndUndo:
                                        dispatcher.selectPhotoRange(position, position, !processor.cancelled);
                                        break;
                                    default:
                                        break;
                                }
                            }
                            // Returning here skips the edge-band check for this event.
                            return;
                        }
                        // The selection is updated only when the finger reaches a different item.
                        if (position != -1 && this.endIndex != position) {
                            this.endIndex = position;
                            this.updateSelection();
                        }
                    }
                }
                int y = (int) motionEvent.getY();
                if (y >= 0 && y <= this.topHotspotEnd) {
                    this.lastTouchX = motionEvent.getX();
                    this.lastTouchY = motionEvent.getY();
                    float topStart = 0;
                    float topRange = this.topHotspotEnd - topStart;
                    // The speed rises from 0 at the band's inner edge to -24 at y = 0. Example:
                    // with a 192 px band and y = 48, (192 - 48) / 192 = 0.75, giving -18.
                    this.scrollSpeed = (int) (24 * ((topRange - (y - topStart)) / topRange) * -1.0F);
                    // The scroll starts once on entering the band; later moves only change
                    // scrollSpeed.
                    if (!this.autoScrollingUp) {
                        this.autoScrollingUp = true;
                        this.startAutoScroll();
                    }
                } else if (this.autoScrollAboveEnabled && y < 0) {
                    this.lastTouchX = motionEvent.getX();
                    this.lastTouchY = motionEvent.getY();
                    this.scrollSpeed = -24;
                    if (!this.autoScrollingUp) {
                        this.autoScrollingUp = true;
                        this.startAutoScroll();
                    }
                } else if (y >= this.bottomHotspotStart && y <= this.bottomHotspotEnd) {
                    this.lastTouchX = motionEvent.getX();
                    this.lastTouchY = motionEvent.getY();
                    float bottomStart = this.bottomHotspotStart;
                    // The speed rises from 0 at bottomHotspotStart to 24 at the bottom. Example:
                    // with a band of 1728..1920 and y = 1872, 144 / 192 = 0.75, giving 18.
                    this.scrollSpeed = (int) (24 * ((y - bottomStart) / (this.bottomHotspotEnd - bottomStart)));
                    if (!this.autoScrollingDown) {
                        this.autoScrollingDown = true;
                        this.startAutoScroll();
                    }
                } else if (this.autoScrollBelowEnabled && y > this.bottomHotspotEnd) {
                    this.lastTouchX = motionEvent.getX();
                    this.lastTouchY = motionEvent.getY();
                    this.scrollSpeed = 24;
                    if (!this.autoScrollingDown) {
                        this.autoScrollingDown = true;
                        this.startAutoScroll();
                    }
                } else {
                    // In the middle area both scroll flags are cleared and any running scroll is
                    // stopped.
                    this.autoScrollingDown = false;
                    this.autoScrollingUp = false;
                    this.lastTouchX = Float.MIN_VALUE;
                    this.lastTouchY = Float.MIN_VALUE;
                    if (this.scroller != null && !this.scroller.isFinished()) {
                        this.recyclerView.removeCallbacks(this.autoScrollRunnable);
                        this.scroller.abortAnimation();
                    }
                }
            }
        } else {
            // UP or CANCEL ends the drag and clears all selection state.
            this.reset();
        }

    }

    /**
     * Requests to stop intercepting are ignored, so this listener keeps receiving events.
     */
    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
