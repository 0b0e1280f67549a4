/*
 * Drives the collapse animation of a toolbar view tree and supplies the dimensions it uses, which
 * depend on ROM version and device. collapseToolbarLayout checks the layout's own flag and
 * AppUtils2.isOsSupported, then hands the layout to collapseChildView. That method walks every
 * descendant. For each CollapsingTarget it asks the target for a CollapsingItem, resizes the
 * item's view, updates the text size or scale, and lets the target finish its own changes. The
 * other static methods each read one or two dimension resources through
 * AndroidUtils.getDimensionSizeSafe, choosing the resource by ROM family, version, device type or
 * edition.
 */
package com.torviria.widget.vcoordinatorlayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.TextView;

import androidx.core.widget.AutoSizeableTextView;

import app.util2.AndroidUtils;
import app.util2.AppUtils2;
import collapsing.CollapsingDebug;
import collapsing.CollapsingItem;
import collapsing.CollapsingTarget;
import collapsing.CollapsingTextLayout;
import com.torviria.core.utils.TorviRiaLog;
import com.torviria.core.utils.ViewUtils;
import app.card.DeviceUtils2;
import threading.FoldUtils;

import java.util.Arrays;

/**
 * Holds only static members; being abstract, it cannot be instantiated directly.
 */
public abstract class CollapsingLayoutUtils {
    /**
     * Visits the tree pre-order: a view is updated before its children, and a ViewGroup's children
     * are visited whether or not the group itself is a CollapsingTarget. f is the percent stored
     * into each item, and i is passed unchanged to getCollapsingItem and collapsingOthers.
     */
    public static void collapseChildView(View view, float f, int i) {
        if (view instanceof CollapsingTarget) {
            CollapsingTarget collapsingTarget = (CollapsingTarget) view;
            CollapsingItem collapsingTargetContext = collapsingTarget.getCollapsingItem(f, i);
            // Stored on the item before collapsingPrepare and before the lerp getters below are
            // called.
            collapsingTargetContext.percent = f;
            collapsingTarget.collapsingPrepare(view);
            if (collapsingTargetContext.collapseViewWidthHeightEnable) {
                // The item's view is the one resized and restyled, and it need not be the visited
                // view; only the visited view is invalidated afterwards.
                View view2 = collapsingTargetContext.view;
                StringBuffer stringBuffer = new StringBuffer();
                // Debug-only trace of the item's state; nothing in this block changes the view.
                // The two end values 0 and -1 each add one extra log line.
                if (CollapsingDebug.DEBUG) {
                    stringBuffer.append("view  = " + view2.getClass().getSimpleName() + "@" + view2.hashCode() + ",id=" + AndroidUtils.getViewResourceName(view2) + ";");
                    stringBuffer.append("percentF  = " + f + ";");
                    stringBuffer.append(new StringBuilder("【isCollapseViewWidthHeightEnable  = ")
                            .append(collapsingTargetContext.collapseViewWidthHeightEnable).append(";")).append(new StringBuilder("lerpViewWidthHeight  = ")
                            .append(Arrays.toString(collapsingTargetContext.getLerpViewWidthHeight())).append("】;").toString());
                    TorviRiaLog.logDebugTagged("VCoordinatorLayoutUtils", "collapsingChildViewInternal: sb = "
                            + stringBuffer.append(new StringBuilder("【isCollapseTextSizeEnable  = ")
                            .append(collapsingTargetContext.collapseViewWidthHeightEnable && collapsingTargetContext.collapseTextSizeEnable).append(";")).append(new StringBuilder("getLerpTextSizeScaleRadio  = ")
                            .append(collapsingTargetContext.getLerpTextSizeScaleRadio()).append(";").toString())
                            .append("getCloseTextSize  = " + collapsingTargetContext.getCloseTextSize() + ";")
                            .append("getExpandedTextSize  = " + collapsingTargetContext.expandedTextSize + ";")
                            .append("getCollapsedTextSize  = " + collapsingTargetContext.collapsedTextSize + ";")
                            .append("isCloseCollapsed  = " + collapsingTargetContext.isCloseCollapsed() + ";")
                            .append("isCloseExpanded  = " + collapsingTargetContext.isCloseExpanded() + ";")
                            .append("getLerpTextSize  = " + collapsingTargetContext.getLerpTextSize() + ";】"));
                    if (f == 0.0f) {
                        TorviRiaLog.logDebugTagged("VCoordinatorLayoutUtils", "collapsingChildViewInternal: 展开完毕");
                    } else if (f == -1.0f) {
                        TorviRiaLog.logDebugTagged("VCoordinatorLayoutUtils", "collapsingChildViewInternal: 折叠完毕");
                    }
                }
                if (collapsingTargetContext.collapseViewWidthHeightEnable) {
                    float[] lerpViewWidthHeight = collapsingTargetContext.getLerpViewWidthHeight();
                    // A null array counts as length 0, so sizing is skipped unless both a width
                    // and a height are present; the float values are truncated, so 120.7 becomes
                    // 120 pixels.
                    if ((lerpViewWidthHeight == null ? 0 : lerpViewWidthHeight.length) >= 2) {
                        ViewUtils.setViewWidthHeight((int) lerpViewWidthHeight[0], (int) lerpViewWidthHeight[1], view2);
                    }
                }
                boolean z;
                // Text is touched only when both size collapse and text-size collapse are enabled,
                // and only when the item's view is a TextView.
                if (collapsingTargetContext.collapseViewWidthHeightEnable && collapsingTargetContext.collapseTextSizeEnable) {
                    z = true;
                } else {
                    z = false;
                }
                if (z && (view2 instanceof TextView)) {
                    TextView textView = (TextView) view2;
                    // Three text paths: a plain layout gets the interpolated size; a
                    // CollapsingTextLayout gets a scale when scaling is enabled, and otherwise
                    // gets the close text size after auto-size is turned off.
                    if (!(textView.getLayout() instanceof CollapsingTextLayout)) {
                        CollapsingDebug.applyTextSize(collapsingTargetContext, collapsingTargetContext.getLerpTextSize());
                    } else {
                        if (collapsingTargetContext.isTextScaleEnable()) {
                            CollapsingDebug.applyTextScale(collapsingTargetContext, collapsingTargetContext.getTextScale());
                        } else {
                            PathInterpolator pathInterpolator = ViewUtils.PATH_INTERPOLATOR;
                            // Auto-size would override the text size set below
                            if (!(textView instanceof AutoSizeableTextView)) {
                                if (textView.getAutoSizeTextType() != 0) {
                                    textView.setAutoSizeTextTypeWithDefaults(0);
                                }
                            } else {
                                AutoSizeableTextView autoSizeableTextView = (AutoSizeableTextView) textView;
                                if (autoSizeableTextView.getAutoSizeTextType() != 0) {
                                    autoSizeableTextView.setAutoSizeTextTypeWithDefaults(0);
                                }
                            }
                            CollapsingDebug.applyTextSize(collapsingTargetContext, collapsingTargetContext.getCloseTextSize());
                        }
                    }
                }
            }
            // Reached for every target, after its size and text are set where size collapse is
            // enabled.
            collapsingTarget.collapsingOthers(f, i);
            // Redraws the visited view once its item and collapsingOthers have been applied.
            view.invalidate();
        }
        // Recursion depth equals the depth of the tree, and each child gets the same f and i.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int i2 = 0;
            while (i2 < viewGroup.getChildCount()) {
                collapseChildView(viewGroup.getChildAt(i2), f, i);
                i2++;
            }
        }
    }

    /**
     * True exactly when AppUtils2.isOsSupported is false; collapseToolbarLayout applies the same
     * test inline.
     */
    public static boolean isCollapsingDisabled(Context context) {
        return !AppUtils2.isOsSupported(context);
    }

    public static void collapseToolbarLayout(VCollapsingToolbarLayout vCollapsingToolbarLayout, float f, int i) {
        // A null layout, a layout whose collapsingDisabled flag is set, and any layout on an
        // unsupported OS are all left untouched.
        if (vCollapsingToolbarLayout != null && !vCollapsingToolbarLayout.collapsingDisabled) {
            if (!AppUtils2.isOsSupported(vCollapsingToolbarLayout.getContext())) {
                return;
            }
            collapseChildView(vCollapsingToolbarLayout, f, i);
        }
    }

    /**
     * Returns the isOsSupported result unchanged, so the second condition in
     * getOverscrollDownOffset repeats the first.
     */
    public static boolean isWideLayout(Context context) {
        if (!AppUtils2.isOsSupported(context)) {
            return false;
        }
        return true;
    }

    /**
     * Nonzero only where isOsSupported holds, in which case it is the rom16_0 overscroll
     * dimension; otherwise 0.
     */
    public static int getOverscrollDownOffset(Context context) {
        if (AppUtils2.isOsSupported(context) && isWideLayout(context)) {
            return AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vcoordinatorlayout_vappbarlayout_ovserscroll_down_rom16_0, context);
        }
        return 0;
    }

    /**
     * f is compared against 7.0 or 16.0, depending on FoldUtils.isVosRom. On that ROM a tablet
     * gets the tablet dimension whatever f is; otherwise f 6.5 picks vos5_0 and f 7.0 picks
     * vos7_0. Off that ROM, f 16.0 picks rom16_0 and f 15.9 picks rom13_5.
     */
    public static int getExpandedHeight(Context context, float f) {
        if (FoldUtils.isVosRom()) {
            if (DeviceUtils2.isDeviceType("tablet")) {
                return AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vcoordinatorlayout_vcollapsingtoolbarlayout_padtablet_expanded_height_vos7_0, context);
            }
            if (f >= 7.0d) {
                return AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vcoordinatorlayout_vcollapsingtoolbarlayout_expanded_height_vos7_0, context);
            }
            return AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vcoordinatorlayout_vcollapsingtoolbarlayout_expanded_height_vos5_0, context);
        }
        if (f >= 16.0d) {
            return AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vcoordinatorlayout_vcollapsingtoolbarlayout_expanded_height_rom16_0, context);
        }
        return AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vcoordinatorlayout_vcollapsingtoolbarlayout_expanded_height_rom13_5, context);
    }

    /**
     * Returns two values: index 0 is the collapsed offset and index 1 the expanded offset. The
     * vos5_0 pair is used only for the domestic edition with a merged ROM version below 7.0, such
     * as 6.0. Version 7.0, or any other edition, gets the rom16_0 pair.
     */
    public static int[] getToolbarOffsets(Context context) {
        int[] iArr = new int[2];
        if (DeviceUtils2.isDomesticEdition() && AppUtils2.getMergedRomVersion(context) < 7.0d) {
            iArr[0] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vcoordinatorlayout_vtoolbar_collapsed_offset_vos5_0, context);
            iArr[1] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vcoordinatorlayout_vtoolbar_expanded_offset_vos5_0, context);
        } else {
            iArr[0] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vcoordinatorlayout_vtoolbar_collapsed_offset_rom16_0, context);
            iArr[1] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vcoordinatorlayout_vtoolbar_expanded_offset_rom16_0, context);
        }
        return iArr;
    }

    /**
     * Index 0 is the start margin and index 1 the end margin; the vos6_0 pair is used when
     * isVosAbove(context, 5.0f) holds, and the vos5_0 pair otherwise.
     */
    public static int[] getExpandedTitleMargins(Context context) {
        int[] iArr = new int[2];
        if (AppUtils2.isVosAbove(context, 5.0f)) {
            iArr[0] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vcoordinatorlayout_expendedtitle_marginstart_vos6_0, context);
            iArr[1] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vcoordinatorlayout_expendedtitle_marginend_vos6_0, context);
        } else {
            iArr[0] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vcoordinatorlayout_expendedtitle_marginstart_vos5_0, context);
            iArr[1] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vcoordinatorlayout_expendedtitle_marginend_vos5_0, context);
        }
        return iArr;
    }

    /**
     * Uses the same isVosAbove test as getExpandedTitleMargins, so the top margin comes from the
     * same resource set as the start and end margins.
     */
    public static int getExpandedTitleMarginTop(Context context) {
        if (AppUtils2.isVosAbove(context, 5.0f)) {
            return AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vcoordinatorlayout_expendedtitle_margintop_vos6_0, context);
        }
        return AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vcoordinatorlayout_expendedtitle_margintop_vos5_0, context);
    }
}
