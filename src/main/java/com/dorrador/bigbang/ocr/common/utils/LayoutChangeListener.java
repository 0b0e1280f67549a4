/*
 * Handles global-layout callbacks for several owners: kind picks the type target is cast to and
 * the work done. Kinds 0 to 2 measure the window's visible display frame to track the soft
 * keyboard for KeyboardOffsetHelper, KeyboardPopup and PolygonPathIterator. Kind 3 scrolls a
 * SignatureController list once, and any other kind runs a bottom sheet's enter animation once.
 * Kind 3 and the default branch unregister themselves on their first call, while kinds 0 to 2 stay
 * registered and keep state in their target to skip repeated values.
 */
package com.dorrador.bigbang.ocr.common.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.PathInterpolator;

import com.dorrador.bigbang.ocr.file.ui.controller.SignatureController;

import dialog.AnimationEndListener;
import dialog.TimedRunnable;
import app.download.PolygonPathIterator;
import rom.RomUtils;
import app.bridge.BottomSheetDialog2;
import app.bridge.SheetSlideListener;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import app.update.PendingUpdate;
import app.util.ListUtils;

import java.util.ArrayList;

public final class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Selects the branch in onGlobalLayout; target must be of the type that branch casts to, or a
     * ClassCastException is thrown.
     */
    public final int kind;
    public final Object target;

    public LayoutChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                KeyboardOffsetHelper keyboardOffsetHelper = (KeyboardOffsetHelper) target;
                keyboardOffsetHelper.getClass();
                Rect rect = new Rect();
                keyboardOffsetHelper.view.getWindowVisibleDisplayFrame(rect);
                // With useFullDisplay, set by the helper's view-taking constructor, the frame's
                // bottom edge is used; otherwise the frame height.
                int visibleBottom = keyboardOffsetHelper.useFullDisplay ? rect.bottom : rect.bottom - rect.top;
                if (visibleBottom != keyboardOffsetHelper.lastBottom) {
                    int height = keyboardOffsetHelper.view.getRootView().getHeight();
                    int keyboardHeight = height - visibleBottom;
                    // A gap larger than a quarter of the root height counts as a keyboard.
                    // Example: root 2400 and visibleBottom 1400 give 1000 > 600, so the view gets
                    // 1400; visibleBottom 2300 gives 100, so the view gets 2400 minus
                    // defaultOffset.
                    if (keyboardHeight > height / 4) {
                        keyboardOffsetHelper.layoutParams.height = height - keyboardHeight;
                    } else {
                        keyboardOffsetHelper.layoutParams.height = height - keyboardOffsetHelper.defaultOffset;
                    }
                    keyboardOffsetHelper.view.requestLayout();
                    // Stored only after a change, so the layout pass caused by requestLayout sees
                    // the same bottom and does nothing.
                    keyboardOffsetHelper.lastBottom = visibleBottom;
                    return;
                }
                return;
            case 1:
                KeyboardPopup keyboardPopup = (KeyboardPopup) target;
                View view = keyboardPopup.contentView;
                if (view != null) {
                    Point point = new Point();
                    keyboardPopup.activity.getWindowManager().getDefaultDisplay().getSize(point);
                    Rect rect2 = new Rect();
                    keyboardPopup.contentView.getWindowVisibleDisplayFrame(rect2);
                    // Offset is the part of the display height below the visible frame; display
                    // 2400 and visible bottom 1500 give 900, and it is reported on every layout,
                    // even when unchanged.
                    int offset = point.y - rect2.bottom;
                    PositionListener positionListener = keyboardPopup.listener;
                    if (positionListener != null) {
                        positionListener.onPosition(offset);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                Rect rect3 = new Rect();
                PolygonPathIterator polygonPathIterator = (PolygonPathIterator) target;
                ((View) polygonPathIterator.bean).getWindowVisibleDisplayFrame(rect3);
                int height2 = rect3.height();
                int lastHeight = polygonPathIterator.type;
                // A stored type of 0 means no baseline yet, so the first layout only records the
                // height.
                if (lastHeight == 0) {
                    polygonPathIterator.type = height2;
                    return;
                }
                if (lastHeight != height2) {
                    // Changes of 200 px or less are ignored and leave the baseline as it is.
                    // Example: baseline 2000 and new height 1200 report onKeyboardShown(800); a
                    // later 2000 then reports onKeyboardHidden(800).
                    if (lastHeight - height2 > 200) {
                        KeyboardListener keyboardListener = (KeyboardListener) polygonPathIterator.extra;
                        if (keyboardListener != null) {
                            keyboardListener.onKeyboardShown(lastHeight - height2);
                        }
                        polygonPathIterator.type = height2;
                        return;
                    }
                    if (height2 - lastHeight > 200) {
                        KeyboardListener keyboardListener2 = (KeyboardListener) polygonPathIterator.extra;
                        if (keyboardListener2 != null) {
                            keyboardListener2.onKeyboardHidden(height2 - lastHeight);
                        }
                        polygonPathIterator.type = height2;
                        return;
                    }
                    return;
                }
                return;
            case 3:
                SignatureController signatureController = (SignatureController) target;
                signatureController.recyclerView.scrollToPosition(signatureController.currentIndex);
                // Removing itself makes the scroll happen on the first layout only.
                signatureController.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            default:
                com.torviria.core.utils.TorviRiaLog.logInfoTagged("VBottomSheetDialog", "bottomsheetdialog layout success");
                BottomSheetDialog2 bottomSheetDialog2 = (BottomSheetDialog2) target;
                // Removed first so the animation is set up only once, even though its steps cause
                // further layouts.
                bottomSheetDialog2.sheetLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int parentHeight = ((View) bottomSheetDialog2.sheetLayout.getParent()).getHeight();
                int sheetTop = bottomSheetDialog2.sheetLayout.getTop();
                bottomSheetDialog2.stateListener = new SpringAnimation(bottomSheetDialog2.sheetLayout, DynamicAnimation.TRANSLATION_Y);
                SpringAnimation sheetStateListener = bottomSheetDialog2.stateListener;
                sheetStateListener.setMaxValue(Float.MAX_VALUE);
                SpringForce springForce = new SpringForce(0.0f);
                sheetStateListener.setSpring(springForce);
                // The spring starts with the sheet moved down by the distance from its top to the
                // parent's bottom, just out of view, and settles at 0; a damping ratio of 1.1 is
                // above 1, so it arrives without overshoot.
                float translationY = parentHeight - sheetTop;
                sheetStateListener.setStartValue(translationY);
                springForce.setStiffness(800.0f);
                springForce.setDampingRatio(1.1f);
                SheetSlideListener sheetSlideListener = new SheetSlideListener(this);
                // Update listeners can only be attached before the animation runs (addUpdateListener
                // throws otherwise).
                sheetStateListener.addUpdateListener(sheetSlideListener);
                sheetStateListener.addEndListener(new AnimationEndListener(this, 1));
                // Applied at once so the sheet is not drawn in place before the spring's first
                // frame.
                bottomSheetDialog2.sheetLayout.setTranslationY(translationY);
                float dimAmount = bottomSheetDialog2.dimAmount;
                if (bottomSheetDialog2.followConfigChanges) {
                    Context context = bottomSheetDialog2.themeContext;
                    dimAmount = ListUtils.isTablet(context) ? 0.6f : 0.3f;
                }
                // The scrim fades from its current alpha to dimAmount * 256, truncated: 0.3 gives
                // 76 and 0.6 gives 153.
                bottomSheetDialog2.showAnimator = ValueAnimator.ofInt(bottomSheetDialog2.scrimAlpha, (int) (dimAmount * 256.0f));
                bottomSheetDialog2.showAnimator.setDuration(300L);
                bottomSheetDialog2.showAnimator.setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f));
                bottomSheetDialog2.showAnimator.addUpdateListener(animation -> {
                    bottomSheetDialog2.scrimAlpha = (int) animation.getAnimatedValue();
                    bottomSheetDialog2.scrimDrawable.setAlpha(bottomSheetDialog2.scrimAlpha);
                });
                bottomSheetDialog2.showAnimator.setStartDelay(50L);
                // A higher refresh rate is requested only on ROM version 15 or above with API 35
                // or above, or when the RomUtils support check passes; a result of -1 posts
                // nothing, and any other value goes to a TimedRunnable after 650 ms.
                if ((RomUtils.getRomVersion() >= 15.0f && Build.VERSION.SDK_INT >= 35) || RomUtils.isVivoOsSupported(bottomSheetDialog2.themeContext)) {
                    long requestRefreshRate = com.torviria.core.utils.RefreshRateHelper.acquireRefreshRate(android.os.Process.myPid(), "VSheetDialogEnter for SystemAnimation");
                    if (com.torviria.core.utils.TorviRiaLog.DEBUG) {
                        com.torviria.core.utils.TorviRiaLog.logDebugTagged("VBottomSheetDialog", "RefreshRateRequester result =" + requestRefreshRate);
                    }
                    if (requestRefreshRate != -1) {
                        bottomSheetDialog2.handler.postDelayed(new TimedRunnable(requestRefreshRate, 4), 650L);
                    }
                }
                // Posted to the sheet's message queue, so PendingUpdate runs after the current
                // layout pass ends.
                bottomSheetDialog2.sheetLayout.post(new PendingUpdate(this, 18));
                return;
        }
    }
}
