/*
 * Turns bottom-sheet events into updates on the owning dialog. State changes update the dialog's
 * collapse and sheet state fields and its back-press collapse flag; state 5 cancels the dialog,
 * and the drag handle and hover pointer follow each state. Divider and drag-handle events toggle
 * those views between visible and invisible. Starting to hide cancels a running spring and show
 * animator and fades the scrim alpha to zero. Each switch on mode has only a default branch, so
 * every mode behaves alike.
 */
package app.bridge;

import android.animation.ValueAnimator;
import android.os.Looper;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.view.animation.PathInterpolator;

import androidx.dynamicanimation.animation.SpringAnimation;
import com.torviria.widget.sheet.VSheetHandleBar;
import com.dorrador.bigbang.ocr.AnimatorListenerDispatcher;
import threading.FoldUtils;

/**
 * The sheet callback of a BottomSheetDialog2 (owner). The merged class's VBottomSheet role (mode
 * 0) was taken out: no code or layout builds a VBottomSheet. A mismatched owner throws
 * ClassCastException on the first event that casts it.
 */
public final class SheetCallbackAdapter extends BottomSheetCallback {
    public final int mode;
    /**
     * Must be a BottomSheetDialog2; each handler except onSlide casts it on entry.
     */
    public final Object owner;

    public SheetCallbackAdapter(Object owner, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    private void ignoreSlide(View bottomSheet, float slideOffset, int coveredTop, int drawerTop) {
    }

    /**
     * When saveLast is true, collapseState is saved into lastCollapseState before it is overwritten.
     */
    public void setState(int state, boolean saveLast) {
        BottomSheetDialog2 bottomSheetDialog = (BottomSheetDialog2) this.owner;
        if (saveLast) {
            // Example: with collapseState 6, setState(3, true) leaves lastCollapseState at 6 and
            // collapseState at 3.
            bottomSheetDialog.lastCollapseState = bottomSheetDialog.collapseState;
        }
        bottomSheetDialog.collapseState = state;
    }

    @Override
    public final void onDividerShow(boolean isVisible) {
        switch (this.mode) {
            default:
                BottomSheetDialog2 bottomSheetDialog = (BottomSheetDialog2) this.owner;
                bottomSheetDialog.getClass();
                // A dialog without a divider ignores the event. INVISIBLE rather than GONE keeps
                // the divider's space in the layout, so nothing below it shifts.
                if (bottomSheetDialog.divider != null) {
                    bottomSheetDialog.getClass();
                    if (isVisible) {
                        bottomSheetDialog.divider.setVisibility(View.VISIBLE);
                    } else {
                        bottomSheetDialog.divider.setVisibility(View.INVISIBLE);
                    }
                }
                return;
        }
    }

    @Override
    public final void onDragViewShow(View bottomSheet, boolean isVisible) {
        switch (this.mode) {
            default:
                BottomSheetDialog2 bottomSheetDialog = (BottomSheetDialog2) this.owner;
                // Same pattern for the drag handle: a missing handle makes this a no-op, and
                // hiding keeps its layout space.
                VSheetHandleBar bar = bottomSheetDialog.dragHandle;
                if (bar != null) {
                    if (isVisible) {
                        bar.setVisibility(View.VISIBLE);
                    } else {
                        bar.setVisibility(View.INVISIBLE);
                    }
                }
                return;
        }
    }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset, int coveredTop, int drawerTop) {
        // Slide events are accepted and dropped in every mode.
        switch (this.mode) {
            default:
                return;
        }
    }

    @Override
    public final void onStartHide() {
        switch (this.mode) {
            default:
                BottomSheetDialog2 bottomSheetDialog = (BottomSheetDialog2) this.owner;
                // With hover enabled, the pointer's resetPointer(boolean) is called by name with
                // false; a null pointer skips the call.
                if (bottomSheetDialog.hoverEnabled) {
                    HoverEffectHolder hoverHolder = bottomSheetDialog.hoverHolder;
                    Object pointer = hoverHolder.pointer;
                    if (pointer != null) {
                        FoldUtils.invokeMethod(pointer, "resetPointer", new Class[]{Boolean.TYPE}, new Object[]{Boolean.FALSE}, null);
                    }
                }
                // A running spring may be cancelled only on the main looper's thread, so any other
                // thread gets an AndroidRuntimeException here.
                SpringAnimation springAnimation = bottomSheetDialog.stateListener;
                if (springAnimation != null && springAnimation.isRunning()) {
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        throw new AndroidRuntimeException("Animations may only be canceled on the main thread");
                    }
                    if (springAnimation.isRunning()) {
                        springAnimation.cancel();
                    }
                }
                ValueAnimator valueAnimator = bottomSheetDialog.hideAnimator;
                // A hide fade that is already running is left alone, so repeated calls do not
                // restart it. Otherwise a running show animator is stopped, so the two animators
                // do not both write scrimAlpha.
                if (valueAnimator == null || !valueAnimator.isRunning()) {
                    ValueAnimator valueAnimator2 = bottomSheetDialog.showAnimator;
                    if (valueAnimator2 != null && valueAnimator2.isRunning()) {
                        bottomSheetDialog.showAnimator.cancel();
                    }
                    // The fade starts from the current scrimAlpha, so a hide that interrupts a
                    // show fades from where the show stopped, for example from 120 down to 0 over
                    // 300 ms.
                    bottomSheetDialog.hideAnimator = ValueAnimator.ofInt(bottomSheetDialog.scrimAlpha, 0);
                    bottomSheetDialog.hideAnimator.setDuration(300L);
                    bottomSheetDialog.hideAnimator.setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f));
                    bottomSheetDialog.hideAnimator.addUpdateListener(animation -> {
                        // Each frame's value becomes the scrim's alpha.
                        bottomSheetDialog.scrimAlpha = (int) animation.getAnimatedValue();
                        bottomSheetDialog.scrimDrawable.setAlpha(bottomSheetDialog.scrimAlpha);
                    });
                    bottomSheetDialog.hideAnimator.addListener(new AnimatorListenerDispatcher(bottomSheetDialog, 5));
                    bottomSheetDialog.hideAnimator.start();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
        switch (this.mode) {
            default:
                BottomSheetDialog2 bottomSheetDialog = (BottomSheetDialog2) this.owner;
                // State 3 is recorded only when collapseState is not 4 or sheetState is already 2.
                // Otherwise this event changes neither collapseState nor sheetState, though the
                // cancel, handle and hover steps below still run.
                if (newState == 3) {
                    int collapseState = bottomSheetDialog.collapseState;
                    // Example: collapseState 6 with new state 3 sets backPressCollapse to true,
                    // lastCollapseState to 6 and collapseState to 3. With collapseState 0 or 3,
                    // only collapseState becomes 3.
                    if (collapseState != 4 || bottomSheetDialog.sheetState == 2) {
                        // backPressCollapse is set only when collapseState changes from a nonzero
                        // value. setState(newState, true) also saves the old value.
                        if (newState == collapseState || collapseState == 0) {
                            setState(newState, false);
                        } else {
                            bottomSheetDialog.backPressCollapse = true;
                            setState(newState, true);
                        }
                        bottomSheetDialog.sheetState = newState;
                    }
                } else {
                    if (newState == 6) {
                        int collapseState = bottomSheetDialog.collapseState;
                        // For state 6 the else branch runs only when collapseState is 4, and
                        // moving from 4 to 6 sets backPressCollapse to true. Moving from any other
                        // value except 6, including 0, sets it to false. Both paths save the old
                        // value first, so 4 → 6 leaves lastCollapseState at 4.
                        if (newState == collapseState || collapseState != 4 || collapseState == 0) {
                            if (newState == collapseState) {
                                setState(newState, false);
                            } else {
                                bottomSheetDialog.backPressCollapse = false;
                                setState(newState, true);
                            }
                        } else {
                            bottomSheetDialog.backPressCollapse = true;
                            setState(newState, true);
                        }
                    } else if (newState == 4) {
                        bottomSheetDialog.backPressCollapse = false;
                        setState(newState, true);
                    }
                    // Every state other than 3 is stored in sheetState. States other than 3, 4 and
                    // 6 leave collapseState and backPressCollapse untouched.
                    bottomSheetDialog.sheetState = newState;
                }
                // State 5 cancels the dialog, and the drag-handle and hover steps below still run
                // for it.
                if (newState == 5) {
                    bottomSheetDialog.cancel();
                }
                // The drag handle, when present, receives every new state, including ones skipped
                // above.
                VSheetHandleBar dragHandle = bottomSheetDialog.dragHandle;
                if (dragHandle != null) {
                    dragHandle.setState(newState);
                }
                HoverEffectHolder hoverHolder = bottomSheetDialog.hoverHolder;
                // State 1 resets the hover pointer even when hover is disabled, and returns before
                // the target updates.
                if (newState == 1) {
                    Object pointer = hoverHolder.pointer;
                    if (pointer != null) {
                        FoldUtils.invokeMethod(pointer, "resetPointer", new Class[]{Boolean.TYPE}, new Object[]{Boolean.FALSE}, null);
                        return;
                    }
                    return;
                }
                // Other states refresh hover targets only when hover is enabled: first the drag
                // handle's position, then all targets. Each call is skipped if the pointer is
                // null.
                if (bottomSheetDialog.hoverEnabled) {
                    VSheetHandleBar sheetDragHandle = bottomSheetDialog.dragHandle;
                    Object pointer = hoverHolder.pointer;
                    if (pointer != null) {
                        FoldUtils.invokeMethod(pointer, "updateTargetsPosition", new Class[]{View.class}, new Object[]{sheetDragHandle}, null);
                    }
                    Object pointer2 = hoverHolder.pointer;
                    if (pointer2 != null) {
                        FoldUtils.invokeMethod(pointer2, "updateAllTargetsPosition", new Class[0], new Object[0], null);
                    }
                    return;
                }
                return;
        }
    }
}
