package com.torviria.widget.sheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import breakpoint.BreakPointConfig;
import breakpoint.GridTrack;

/**
 * The sheet library's bottom sheet behavior (what VBottomSheetDialog / BottomSheetDialog2 and
 * VBottomSheet drive), built on material's BottomSheetBehavior. States are material's: 3 expanded,
 * 4 collapsed, 5 hidden. Its fields keep the names the app's callers use: E the sheet callbacks
 * (app.bridge.BottomSheetCallback), u the current state, v the last stable state, o hideable,
 * B the parent height, T the top offset, S the corner radius, D the nested scrolling child,
 * J the responsive break point config, a0 the screen width (dp).
 */
public class VBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    /** The sheet's callbacks (app.bridge.BottomSheetCallback). */
    public final ArrayList E = new ArrayList();
    /** Current state. */
    public int u = STATE_COLLAPSED;
    /** Last stable (settled) state. */
    public int v = STATE_COLLAPSED;
    /** Hideable. */
    public boolean o;
    /** Parent (coordinator) height. */
    public int B;
    /** Offset kept free above the sheet. */
    public int T;
    /** Corner radius of the sheet's outline. */
    public int S;
    /** Nested scrolling child (its scroll position shows or hides the dialog's divider). */
    public WeakReference<View> D;
    public BreakPointConfig J;
    /** Screen width in dp, updated on configuration changes. */
    public int a0;
    /** Dragging disabled (hover events then pass untouched). */
    public boolean e0;
    /** Full window mode: the sheet may lay out under the system bars. */
    public boolean f0;
    /** The dialog's window draws behind the system bars. */
    public boolean g0;
    /** Full screen height allowed. */
    public boolean h0;
    /** Peek height the dialog asked for (-1: default). */
    public int dialogPeekHeight = -1;
    /** The grid track the sheet's width follows (set on a grid rule change). */
    public GridTrack gridTrack;
    public WeakReference<V> sheetRef;

    public VBottomSheetBehavior() {
        super();
        bridgeCallbacks();
    }

    public VBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        bridgeCallbacks();
    }

    private void bridgeCallbacks() {
        addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                setStateInternal(newState);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                int top = bottomSheet.getTop();
                for (int i = 0; i < E.size(); i++) {
                    ((app.bridge.BottomSheetCallback) E.get(i)).onSlide(bottomSheet, slideOffset, top, top);
                }
            }
        });
    }

    /** The behavior of a sheet view; one is attached when its layout did not declare it. */
    public static <V extends View> VBottomSheetBehavior<V> e(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) params;
        if (!(lp.getBehavior() instanceof VBottomSheetBehavior)) {
            lp.setBehavior(new VBottomSheetBehavior<V>());
        }
        return (VBottomSheetBehavior<V>) lp.getBehavior();
    }

    public static <V extends View> VBottomSheetBehavior<V> from(V view) {
        return e(view);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        B = parent.getHeight();
        sheetRef = new WeakReference<>(child);
        return handled;
    }

    @Override
    public void setHideable(boolean hideable) {
        super.setHideable(hideable);
        o = hideable;
    }

    /** Records the new state and tells the sheet callbacks. */
    public void setStateInternal(int state) {
        u = state;
        if (state == STATE_EXPANDED || state == STATE_COLLAPSED || state == STATE_HALF_EXPANDED
                || state == STATE_HIDDEN) {
            v = state;
        }
        View sheet = sheetRef != null ? sheetRef.get() : null;
        for (int i = 0; i < E.size(); i++) {
            ((app.bridge.BottomSheetCallback) E.get(i)).onStateChanged(sheet, state);
        }
    }

    /** Reports the sheet's top (px) to the callbacks as a slide. */
    public void dispatchOnSlide(int top) {
        View sheet = sheetRef != null ? sheetRef.get() : null;
        float offset = B > 0 ? (B - top) / (float) B : 0f;
        for (int i = 0; i < E.size(); i++) {
            ((app.bridge.BottomSheetCallback) E.get(i)).onSlide(sheet, offset, top, top);
        }
    }

    /** Puts the sheet at its last stable state (used when it is shown without animation). */
    public void a() {
        setState(v == STATE_HIDDEN ? STATE_COLLAPSED : v);
    }

    /** Tells the callbacks the sheet's visibility (View.VISIBLE / INVISIBLE). */
    public void d(int visibility) {
        for (int i = 0; i < E.size(); i++) {
            ((app.bridge.BottomSheetCallback) E.get(i)).onVisibilityChanged(visibility);
        }
    }

    /** Whether the sheet's outline is rounded (blur clips to it). */
    public boolean f() {
        return S > 0;
    }

    /** The grid rule changed: the sheet's width follows the new track on its next layout. */
    public void addCallback(GridTrack track) {
        gridTrack = track;
        View sheet = sheetRef != null ? sheetRef.get() : null;
        if (sheet != null) {
            sheet.requestLayout();
        }
    }
}
