/*
 * Applies, tunes and clears a system blur material on views by calling hidden View methods through
 * reflection, caching each Method after its first lookup. setBlurEffect is the main path. It
 * filters by a lazily built whitelist, by isBlurEnabled, by window or view mode, by a device check
 * and by a view tag. It then picks a style through getMaterialByMode and the day and night tables
 * in getMaterial, and applies it with setMaterial. After that it sends FPS, corner radius, alpha,
 * clip, marker colour, gray-clear and G2 settings taken from ScrollState. isBlurEnabled combines a
 * fixed support flag, a once-per-process feature probe in isSpaceSystemSupported and the per-call
 * system switch from getSystemBlurSwitch. All state is static and shared by every view.
 */
package com.torviria.core.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.LinearLayout;

import app.card.DeviceUtils2;
import app.net.FolderBusiness;
import app.util.ListUtils;
import com.torviria.core.R;
import zalrinix.BlurCallback;
import zalrinix.CornerRadii;
import zalrinix.ScrollState;
import threading.FoldUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public abstract class BlurUtils {
    /**
     * -1 marks an unset scrollRatio in ScrollState; setBlurEffect applies alpha only when the
     * ratio differs from it.
     */
    private static final float X_FLOAT_FLAG = -1f;

    /**
     * -1 serves as the "none" value: getMaterial and getClearType return it when no mapping
     * exists, and setBlurEffect treats ScrollState fields equal to it as not set.
     */
    private static final int X_INT_NOT_DEFINITION_STYLE = -1;
    private static final int X_INT_NOT_DEFINITION_TYPE = -1;
    private static final int X_INT_DEFAULT_VIEW_TYPE = -1;
    private static final int X_INT_DEFAULT_CONTENT_TYPE = 0;
    /**
     * These are the values materialNightMode accepts in getMaterialByMode and getClearTypeByMode;
     * any other value, such as 0, follows the current night state.
     */
    private static final int LIGHT_MODE = 1;
    private static final int X_INT_NOT_MODE = -1;
    private static final int DARK_MODE = 2;

    /**
     * Set on the first setBlurEffect call, just before whiteList is filled; the list is built only
     * in that block and is not changed afterwards.
     */
    public static boolean whiteListReady = false;
    public static final ArrayList<Integer> whiteList = new ArrayList<>();

    /**
     * Parsed in isSpaceSystemSupported from a feature attribute; it stays 0 until that probe reads
     * it successfully.
     */
    public static int spaceSystemVersion;
    /**
     * Lookup tables from a type key to a material or clear type; each is null until getMaterial or
     * getClearType first builds it.
     */
    public static HashMap<Integer, Integer> dayMaterialMap = null;
    public static HashMap<Integer, Integer> nightMaterialMap = null;
    public static HashMap<Integer, Integer> dayClearTypeMap = null;
    public static HashMap<Integer, Integer> nightClearTypeMap = null;

    /**
     * Both flags are assigned true in the static block. As a result, isBlurEnabled depends only on
     * the feature probe and the system switch, and setBlurEffect never rejects window glass
     * through windowBlurSupported.
     */
    public static final boolean blurSupported;
    public static final boolean windowBlurSupported;

    /**
     * Each Method is looked up on first use from the view passed at that moment, then reused for
     * every later call whatever the class of later views; each use site catches and logs
     * invocation failures.
     */
    public static Method setMaterialMethod = null;
    public static Method setMaterialCornerRadiusMethod = null;
    public static Method enableG2StyleMethod = null;
    public static Method setMaterialCornerRadiusFloatMethod = null;
    public static Method clearMaterialMethod = null;
    public static Method isFeatureSupportMethod = null;
    public static Method setMaterialAlphaMethod = null;
    public static Method setGrayClearMethod = null;
    public static Method getFeatureAttributeMethod = null;
    public static Method setWindowBlurMethod = null;
    public static Method setMarkerColorMethod = null;
    public static Method getSpaceSystemModeMethod = null;

    /**
     * featureChecked makes isSpaceSystemSupported probe once per process; spaceSystemSupported
     * keeps that one result.
     */
    public static boolean featureChecked = false;
    public static boolean spaceSystemSupported = false;

    static {
        blurSupported = true;
        windowBlurSupported = true;
        FolderBusiness.dpToPx(16.0f);
    }

    /**
     * 设置毛玻璃的圆角
     *
     * @param blurView 使用毛玻璃的view
     * @param topRightCornerDp 右上圆角
     * @param bottomRightCornerDp 右下角
     * @param topLeftCornerDp 左上圆角
     * @param bottomLeftCornerDp 左下角
     */
    public static void setBlurCornerRadius(View blurView, float topRightCornerDp, float bottomRightCornerDp, float topLeftCornerDp, float bottomLeftCornerDp) {
        if (blurView == null) {
            return;
        }
        // Resolved from the first view's class and cached; the four radii are passed in the same
        // top-right, bottom-right, top-left, bottom-left order as the parameters.
        if (setMaterialCornerRadiusMethod == null) {
            setMaterialCornerRadiusMethod = FoldUtils.findDeclaredMethod(blurView.getClass(), "setMaterialCornerRadius", new Class[]{float.class, float.class, float.class, float.class});
        }
        if (setMaterialCornerRadiusMethod != null) {
            try {
                setMaterialCornerRadiusMethod.setAccessible(true);
                setMaterialCornerRadiusMethod.invoke(blurView, topRightCornerDp, bottomRightCornerDp, topLeftCornerDp, bottomLeftCornerDp);
            } catch (Exception e) {
                TorviRiaLog.logErrorTagged("VBlurUtils", "invoke setBlurCornerRadius error " + e.getMessage());
            }
        }
    }

    /**
     * 设置毛玻璃的圆角
     *
     * @param blurView 使用毛玻璃的view
     * @param cornerRadius dp
     */
    public static void setLayoutBlurCornerRadius(LinearLayout blurView, float cornerRadius) {
        // On the first call blurView must be non-null, because its class is read here before any
        // check. Later calls with a null view reach invoke, and the catch logs the exception it
        // throws.
        if (setMaterialCornerRadiusFloatMethod == null) {
            setMaterialCornerRadiusFloatMethod = FoldUtils.findDeclaredMethod(blurView.getClass(), "setMaterialCornerRadius", new Class[]{float.class});
        }
        if (setMaterialCornerRadiusFloatMethod != null) {
            try {
                setMaterialCornerRadiusFloatMethod.setAccessible(true);
                setMaterialCornerRadiusFloatMethod.invoke(blurView, cornerRadius);
            } catch (Exception e) {
                TorviRiaLog.logErrorTagged("VBlurUtils", "invoke setBlurCornerRadius error " + e.getMessage());
            }
        }
    }

    /**
     * 设置毛玻璃
     *
     * @param blurView 使用毛玻璃的view
     * @param viewType 毛玻璃样式参考文档 -1为默认
     * @param scrollState 毛玻璃滚动信息
     * @param isWindowGlassOrViewGlass 若为true为窗口毛玻璃，若为false为view级毛玻璃
     * @param xBlurGlobalSwitch 组件级的毛玻璃开关
     * @param isPrivateOptions 是否应用全局主题
     * @param isCornerBg 是否有自定义背景
     * @param materialNightMode 设置使用白天还是夜间模式的背景
     * @param fromForward 来源
     * @param debugServerType 用于白名单判断的类型
     * @param blurCallback 毛玻璃设置结果回调
     */
    public static void setBlurEffect(View blurView, int viewType, ScrollState scrollState,
                                     boolean isWindowGlassOrViewGlass, boolean xBlurGlobalSwitch,
                                     boolean isPrivateOptions, boolean isCornerBg,
                                     int materialNightMode,
                                     int fromForward,
                                     int debugServerType,
                                     BlurCallback blurCallback) {
        // The whitelist is built lazily on the first call. Outside fold devices it holds -1
        // through 13, which is 15 values. On fold devices it holds 7, 8 and 12 only when
        // isDeviceType reports a tablet; otherwise it stays empty.
        if (!whiteListReady) {
            whiteListReady = true;
            if (!FoldUtils.isFoldDevice()) {
                whiteList.add(X_INT_DEFAULT_VIEW_TYPE);
                whiteList.add(0);
                whiteList.add(1);
                whiteList.add(2);
                whiteList.add(3);
                whiteList.add(4);
                whiteList.add(5);
                whiteList.add(6);
                whiteList.add(7);
                whiteList.add(8);
                whiteList.add(9);
                whiteList.add(10);
                whiteList.add(11);
                whiteList.add(12);
                whiteList.add(13);
            } else {
                if (DeviceUtils2.isDeviceType("tablet") && FoldUtils.isFoldDevice()) {
                    whiteList.add(7);
                    whiteList.add(8);
                    whiteList.add(12);
                }
            }
        }
        TorviRiaLog.logInfoTagged("VBlurUtils", "from = " + fromForward + ",isInWhiteList = " + whiteList.contains(debugServerType) + ",blurView = " + debugServerType);
        // The whitelist gates only calls whose fromForward is 1: fromForward 1 with
        // debugServerType 14 fails here, while fromForward 0 with 14 continues. Every return path
        // in this method calls blurCallback exactly once, so it must be non-null.
        if (blurView == null || (fromForward == 1 && !whiteList.contains(debugServerType))) {
            TorviRiaLog.logDebugTagged("VBlurUtils", "view == null");
            blurCallback.isBlurSuccess(false);
            return;
        }

        Context context = blurView.getContext();

        // Evaluated on every call, because getSystemBlurSwitch reads the configuration each time.
        boolean globalBlurEnabled = isBlurEnabled(context);

        boolean sGlobalWindowBlurEnabled = windowBlurSupported;
        // Always false, which makes the view-level half of the next condition true, so a call with
        // isWindowGlassOrViewGlass false always ends at that early exit.
        boolean sGlobalViewBlurEnabled = false;
        if (TorviRiaLog.DEBUG) {
            TorviRiaLog.logDebugTagged("VBlurUtils", "view:" + blurView + ",globalBlurEnabled:" + globalBlurEnabled +
                    ",sGlobalWindowBlurEnabled:" + sGlobalWindowBlurEnabled + ",sGlobalViewBlurEnabled:" + sGlobalViewBlurEnabled +
                    ",isVivoPhone:" + DeviceUtils2.isVivoDevice() + ",isViewBlurEnabled:" + xBlurGlobalSwitch + ",isApplyGlobalTheme:" + isPrivateOptions +
                    ",hasCustomBackground:" + isCornerBg + ",clearMaterialTag:" + (ViewUtils.getTagOrDefault(blurView, R.id.tag_child_view_clear_material, null) instanceof Boolean ? (Boolean) ViewUtils.getTagOrDefault(blurView, R.id.tag_child_view_clear_material, null) : false) + ",materialTag:" + ViewUtils.getTagOrDefault(blurView, R.id.tag_child_view_clear_material, null) +
                    ",materialNightMode:" + materialNightMode);
        }

        // Window glass continues only when blur is enabled and xBlurGlobalSwitch is true,
        // isPrivateOptions and isCornerBg are both false, and the DeviceUtils2 device check
        // passes. Otherwise any existing material is cleared first and then the failure is
        // reported.
        if (!globalBlurEnabled || (isWindowGlassOrViewGlass && !sGlobalWindowBlurEnabled) || (isWindowGlassOrViewGlass ? !xBlurGlobalSwitch || isPrivateOptions || isCornerBg :
                xBlurGlobalSwitch || !sGlobalViewBlurEnabled || isPrivateOptions || isCornerBg)
                || !DeviceUtils2.isVivoDevice()) {
            TorviRiaLog.logDebugTagged("VBlurUtils", "can not setBlurEffect");
            clearBlur(blurView);
            blurCallback.isBlurSuccess(false);
            return;
        }

        // A Boolean true stored under tag_child_view_clear_material blocks blur for this view; a
        // missing or non-Boolean tag counts as false.
        if ((ViewUtils.getTagOrDefault(blurView, R.id.tag_child_view_clear_material, null) instanceof Boolean ? (Boolean) ViewUtils.getTagOrDefault(blurView, R.id.tag_child_view_clear_material, null) : false)) {
            TorviRiaLog.logDebugTagged("VBlurUtils", "can not setBlurEffect");
            clearBlur(blurView);
            blurCallback.isBlurSuccess(false);
            return;
        }

        int contentType;
        int finalContentType = X_INT_DEFAULT_CONTENT_TYPE;

        // The style starts from viewType, but the -1 check comes only after the bottomPadding
        // override. So an unmapped viewType such as 8, combined with bottomPadding 2 and
        // materialNightMode 2, still yields 202.
        int materialStyle = getMaterialByMode(context, blurView, viewType, materialNightMode);

        // Window glass defaults to content type 0 and view glass to 1; scrollState.fadeStart
        // replaces either value when it is not -1.
        if (isWindowGlassOrViewGlass) {
            contentType = X_INT_DEFAULT_CONTENT_TYPE;
        } else {
            contentType = 1;
        }

        if (scrollState != null && scrollState.bottomPadding != X_INT_NOT_DEFINITION_STYLE) {
            // Passes a null context, so getMaterialByMode falls back to blurView.getContext().
            materialStyle = getMaterialByMode(null, blurView, scrollState.bottomPadding, materialNightMode);
        }

        // This check runs before the topPadding override below, so a raw topPadding cannot rescue
        // a type that has no mapping.
        if (materialStyle == X_INT_NOT_DEFINITION_STYLE) {
            blurCallback.isBlurSuccess(false);
            return;
        }

        if (scrollState != null && scrollState.fadeStart != X_INT_NOT_DEFINITION_TYPE) {
            finalContentType = scrollState.fadeStart;
            TorviRiaLog.logDebugTagged("VBlurUtils", "custom contentType:" + finalContentType);
        } else {
            finalContentType = contentType;
        }

        // topPadding is used as the final material style as it stands, without going through the
        // day and night tables.
        if (scrollState != null && scrollState.topPadding != X_INT_NOT_DEFINITION_STYLE) {
            materialStyle = scrollState.topPadding;
        }
        if (TorviRiaLog.DEBUG) {
            TorviRiaLog.logDebugTagged("VBlurUtils", "final material:" + materialStyle + ",final contentType:" + finalContentType);
        }

        boolean isBlurSuccess = setMaterial(materialStyle, finalContentType, blurView);
        if (TorviRiaLog.DEBUG) {
            TorviRiaLog.logDebugTagged("VBlurUtils", "blur result:" + isBlurSuccess);
        }
        // The result is reported before the extra settings below, and those settings are applied
        // whether setMaterial succeeded or not.
        blurCallback.isBlurSuccess(isBlurSuccess);

        FoldUtils.invokeMethod(blurView, "setMaterialFPS", new Class[]{int.class}, new Object[]{60}, null);

        // Each ScrollState field applies one extra setting only when it is not at its -1 sentinel;
        // flinging gates the auto-clip call, and dragging supplies its value.
        if (scrollState != null) {
            CornerRadii cornerRadii = scrollState.insets;
            if (cornerRadii != null) {
                setBlurCornerRadius(blurView, cornerRadii.topRight, cornerRadii.bottomRight, cornerRadii.topLeft, cornerRadii.bottomLeft);
            }
            float alpha = scrollState.scrollRatio;
            if (alpha != X_FLOAT_FLAG) {
                setBlurAlpha(blurView, alpha);
            }
            if (scrollState.flinging) {
                setWindowBlurAutoClip(blurView, scrollState.dragging);
            }
            if (scrollState.activePointerId != X_INT_NOT_DEFINITION_TYPE) {
                FoldUtils.invokeMethod(blurView, "setWindowBlurMarkerColor", new Class[]{int.class}, new Object[]{scrollState.activePointerId}, null);
            }
            // Only key 19 exists in the clear-type tables, mapping to 1 by day and 2 by night, so
            // getClearTypeByMode never returns -1 here.
            if (scrollState.bottomPadding == 19) {
                int clearType = getClearTypeByMode(context, blurView, scrollState.bottomPadding, materialNightMode);
                if (clearType != X_INT_NOT_DEFINITION_TYPE) {
                    if (TorviRiaLog.DEBUG) {
                        TorviRiaLog.logDebugTagged("VBlurUtils", "setGrayClear-clearType:" + clearType);
                    }
                    // Cached from the first view's class; the catch below logs any failure of the
                    // reflective call.
                    if (setGrayClearMethod == null) {
                        setGrayClearMethod = FoldUtils.findMethod(blurView, "setGrayClear", new Class[]{int.class});
                    }
                    try {
                        setGrayClearMethod.invoke(blurView, clearType);
                        TorviRiaLog.logDebugTagged("VBlurUtils", "sMethodGrayClear success:" + clearType);
                    } catch (Exception e) {
                        TorviRiaLog.logDebugTagged("VBlurUtils", "sMethodGrayClear fail:" + e.getMessage());
                    }
                }
            }
            // On every call with a ScrollState, G2 style is switched on when pendingIndex is set
            // and explicitly switched off otherwise; setG2Style also rechecks isBlurEnabled.
            setG2Style(blurView, (scrollState.pendingIndex != X_INT_NOT_DEFINITION_TYPE));
        }
        if (isWindowGlassOrViewGlass) {
            // Only window glass with viewType 6 or 4 requests intersected bounds.
            if (viewType == 6 || viewType == 4) {
                FoldUtils.invokeMethod(blurView, "setMaterialIntersectBounds", new Class[]{boolean.class}, new Object[]{true}, null);
            }
        }
    }

    /**
     * 清除毛玻璃
     *
     * @param blurView 目标view
     */
    public static void clearBlur(View blurView) {
        if (blurView == null) {
            return;
        }
        // Looked up by name on the first view and reused; a failure of the call is logged rather
        // than thrown to the caller.
        if (clearMaterialMethod == null) {
            clearMaterialMethod = FoldUtils.findMethod(blurView, "clearMaterial", new Class[0]);
        }
        try {
            clearMaterialMethod.invoke(blurView);
            if (TorviRiaLog.DEBUG) {
                TorviRiaLog.logDebugTagged("VBlurUtils", "clearMaterial success");
            }
        } catch (Exception e) {
            TorviRiaLog.logDebugTagged("VBlurUtils", "clearMaterial error:" + e.getMessage());
        }
    }

    /**
     * @param viewType viewType
     * @param isNightMode 是否兼容暗黑模式
     * @return 返回毛玻璃样式
     */
    public static int getMaterial(int viewType, boolean isNightMode) {
        int callMaterialStyle;
        // Both tables are built on the first call and reused afterwards. Example: viewType 2 gives
        // 202 by day and 252 by night, while key 8 is absent from both tables and gives -1. Key 20
        // shares its values with key 7, and key 21 maps to 254 in both tables.
        if (dayMaterialMap == null) {
            dayMaterialMap = new HashMap<>();
            dayMaterialMap.put(0, 206);
            dayMaterialMap.put(1, 207);
            dayMaterialMap.put(2, 202);
            dayMaterialMap.put(3, 208);
            dayMaterialMap.put(4, 204);
            dayMaterialMap.put(5, 210);
            dayMaterialMap.put(6, 201);
            dayMaterialMap.put(7, 209);
            dayMaterialMap.put(9, 205);
            dayMaterialMap.put(10, 211);
            dayMaterialMap.put(11, 203);
            dayMaterialMap.put(12, 212);
            dayMaterialMap.put(13, 213);
            dayMaterialMap.put(18, 214);
            dayMaterialMap.put(19, 215);
            dayMaterialMap.put(20, 209);
            dayMaterialMap.put(21, 254);

            // Keys 14 to 17 map to small values, 1 to 4 here and 51 to 54 in the night table.
            dayMaterialMap.put(14, 1);
            dayMaterialMap.put(15, 2);
            dayMaterialMap.put(16, 3);
            dayMaterialMap.put(17, 4);
        }
        if (nightMaterialMap == null) {
            nightMaterialMap = new HashMap<>();
            nightMaterialMap.put(0, 256);
            nightMaterialMap.put(1, 257);
            nightMaterialMap.put(2, 252);
            nightMaterialMap.put(3, 258);
            nightMaterialMap.put(4, 254);
            nightMaterialMap.put(5, 260);
            nightMaterialMap.put(6, 251);
            nightMaterialMap.put(7, 259);
            nightMaterialMap.put(9, 255);
            nightMaterialMap.put(10, 261);
            nightMaterialMap.put(11, 253);
            nightMaterialMap.put(12, 262);
            nightMaterialMap.put(13, 263);
            nightMaterialMap.put(18, 264);
            nightMaterialMap.put(19, 265);
            nightMaterialMap.put(20, 259);
            nightMaterialMap.put(21, 254);

            nightMaterialMap.put(14, 51);
            nightMaterialMap.put(15, 52);
            nightMaterialMap.put(16, 53);
            nightMaterialMap.put(17, 54);
        }
        if (TorviRiaLog.DEBUG) {
            TorviRiaLog.logDebugTagged("VBlurUtils", "getMaterial-isNightMode:" + isNightMode + ",type:" + viewType);
        }

        // Defaults to -1; the null checks skip missing keys, so no null is ever unboxed.
        callMaterialStyle = X_INT_NOT_DEFINITION_STYLE;
        try {
            if (isNightMode) {
                if (nightMaterialMap.get(viewType) != null) {
                    callMaterialStyle = nightMaterialMap.get(viewType);
                }
            } else {
                if (dayMaterialMap.get(viewType) != null) {
                    callMaterialStyle = dayMaterialMap.get(viewType);
                }
            }
        } catch (Exception e) {
            TorviRiaLog.logDebugTagged("VBlurUtils", "getMaterial error");
        }
        return callMaterialStyle;
    }

    /**
     * 获取毛玻璃的清理样式
     *
     * @param type 样式参考文档
     * @param isNightMode 是否兼容暗黑模式
     * @return 清理样式，-1为默认
     */
    public static int getClearType(int type, boolean isNightMode) {
        // The clear-type tables hold only key 19, so every other type returns -1.
        if (dayClearTypeMap == null) {
            dayClearTypeMap = new HashMap<>();
            dayClearTypeMap.put(19, 1);
        }
        if (nightClearTypeMap == null) {
            nightClearTypeMap = new HashMap<>();
            nightClearTypeMap.put(19, 2);
        }
        int clearType = X_INT_NOT_DEFINITION_STYLE;
        if (isNightMode) {
            if (nightClearTypeMap.get(type) != null) {
                clearType = (int) nightClearTypeMap.get(type);
            }
        } else {
            if (dayClearTypeMap.get(type) != null) {
                clearType = (int) dayClearTypeMap.get(type);
            }
        }
        return clearType;
    }

    /**
     * 获取指定场景毛玻璃样式
     *
     * @param context context
     * @param view 使用毛玻璃的view
     * @param type 毛玻璃样式参考文档
     * @param materialNightMode 设置使用白天还是夜间模式的背景
     * @return 毛玻璃样式
     */
    public static int getMaterialByMode(Context context, View view, int type, int materialNightMode) {
        int material;
        // If context is null, view must be non-null, because the context is then taken from the
        // view.
        if (context == null) {
            context = view.getContext();
        }
        // Mode 1 passes true, mode 2 passes false, mode -1 passes the opposite of the current
        // night state, and any other value passes the current state. For example, mode 0 while
        // night mode is on reads the night table.
        switch (materialNightMode) {
            case LIGHT_MODE:
                material = getMaterial(type, true);
                break;
            case DARK_MODE:
                material = getMaterial(type, false);
                break;
            case X_INT_NOT_MODE:
                material = getMaterial(type, !isNightMode(context));
                break;
            default:
                material = getMaterial(type, isNightMode(context));
                break;
        }
        if (TorviRiaLog.DEBUG) {
            TorviRiaLog.logDebugTagged("VBlurUtils", "getMaterialByMode-view:" + view + ",type:" + type + ",materialNightMode:" + materialNightMode);
        }
        return material;
    }

    /**
     * 获取指定场景毛玻璃清理样式
     *
     * @param context context
     * @param view 使用毛玻璃的view
     * @param type 样式参考文档
     * @param nightMode 设置使用白天还是夜间模式的背景
     * @return 毛玻璃清理样式，-1为默认
     */
    public static int getClearTypeByMode(Context context, View view, int type, int nightMode) {
        int clearType;
        if (context == null) {
            context = view.getContext();
        }
        // Uses the same mode mapping as getMaterialByMode, applied to the clear-type tables.
        switch (nightMode) {
            case LIGHT_MODE:
                clearType = getClearType(type, true);
                break;
            case DARK_MODE:
                clearType = getClearType(type, false);
                break;
            case X_INT_NOT_MODE:
                clearType = getClearType(type, !isNightMode(context));
                break;
            default:
                clearType = getClearType(type, isNightMode(context));
                break;
        }
        if (TorviRiaLog.DEBUG) {
            TorviRiaLog.logDebugTagged("VBlurUtils", "getClearTypeByMode-view:" + view + ",type:" + type + ",materialNightMode:" + nightMode + ",clearType:" + clearType);
        }
        return clearType;
    }

    // 返回系统毛玻璃开关，获取失败时按 2（开启）处理
    public static int getSystemBlurSwitch(Context context) {
        // isBlurEnabled treats 2 as "on". A missing context, a missing configuration or a failed
        // reflective read therefore all leave blur switched on, while any other value that is read
        // turns it off.
        if (context == null) {
            TorviRiaLog.logDebugTagged("VBlurUtils", "getSystemBlurSwitchByConfig-context is null");
            return 2;
        }
        final Configuration configuration = context.getResources().getConfiguration();
        if (configuration == null) {
            TorviRiaLog.logDebugTagged("VBlurUtils", "getSystemBlurSwitchByConfig-configuration is null");
            return 2;
        }
        try {
            if (getSpaceSystemModeMethod == null) {
                // The hidden Configuration method is resolved once and cached; the cast unboxes
                // its result, so a null or non-Integer return ends in the catch.
                getSpaceSystemModeMethod = configuration.getClass().getDeclaredMethod("getSpaceSystemMode");
                getSpaceSystemModeMethod.setAccessible(true);
            }
            final int methodBlurValue = (int) getSpaceSystemModeMethod.invoke(configuration);
            if (TorviRiaLog.DEBUG) {
                TorviRiaLog.logDebugTagged("VBlurUtils", "GetSpaceSystemMode success-value:" + methodBlurValue);
            }
            return methodBlurValue;
        } catch (Exception e) {
            if (TorviRiaLog.DEBUG) {
                TorviRiaLog.logErrorTagged("VBlurUtils", "GetSpaceSystemMode error");
            }
            return 2;
        }
    }

    /**
     * 判断暗黑模式
     * @param context 上下文
     * @return 是否是暗黑模式，true，暗黑模式；false，非暗黑模式
     */
    public static boolean isNightMode(Context context) {
        // Any exception from ListUtils.isNightModeEnabled is logged and reported as day mode,
        // false.
        boolean isNightMode = false;
        try {
            TorviRiaLog.logDebugTagged("VBlurUtils", "isNightMode-mJudgeNightModeBySettings=false");
            isNightMode = ListUtils.isNightModeEnabled(context);
        } catch (Exception e) {
            TorviRiaLog.logErrorWithException("VBlurUtils", "isNightMode error", e);
        }
        return isNightMode;
    }

    /**
     * 判断是否开启毛玻璃
     *
     * @param context 上下文
     * @return true，开启毛玻璃；false，关闭毛玻璃
     */
    public static boolean isBlurEnabled(Context context) {
        // Short-circuit order means the cached feature probe runs before the per-call switch read,
        // and the switch is not read when the probe fails.
        return blurSupported && isSpaceSystemSupported() && getSystemBlurSwitch(context) == 2;
    }

    /**
     * 判断是否可以开启毛玻璃
     *
     * @param context 上下文
     * @return true，可以开启毛玻璃；false，不可以开启毛玻璃
     */
    public static boolean isBlurAvailable(Context context) {
        // Fold devices are excluded before the shared isBlurEnabled check.
        if (FoldUtils.isFoldDevice()) {
            return false;
        }
        return isBlurEnabled(context);
    }

    public static boolean isSpaceSystemSupported() {
        if (featureChecked) {
            return spaceSystemSupported;
        }
        // Set before probing, so a failure is remembered as unsupported and never retried.
        featureChecked = true;
        try {
            final Class<?> tmpClass = Class.forName("android.util.FtFeature");
            if (isFeatureSupportMethod == null) {
                isFeatureSupportMethod = tmpClass.getDeclaredMethod("isFeatureSupport", String.class);
                isFeatureSupportMethod.setAccessible(true);
            }
            // Invoked as a static method, hence the null receiver; a null or false answer means
            // unsupported.
            final Boolean spaceSystemUpdateFound = (Boolean) isFeatureSupportMethod.invoke(null, "vivo.software.spacesystem");
            if (spaceSystemUpdateFound != null && spaceSystemUpdateFound) {
                if (getFeatureAttributeMethod == null) {
                    getFeatureAttributeMethod = tmpClass.getDeclaredMethod("getFeatureAttribute", String.class, String.class, String.class);
                    getFeatureAttributeMethod.setAccessible(true);
                }
                // The attribute is parsed as an integer and support needs at least 2. For example,
                // "1" gives false and "3" gives true, while a non-numeric value throws into the
                // catch, which records false.
                final String spaceSystemVersionVal = (String) getFeatureAttributeMethod.invoke(tmpClass, "vivo.software.spacesystem", "version", "1");
                spaceSystemVersion = Integer.parseInt(spaceSystemVersionVal);

                spaceSystemSupported = spaceSystemVersion >= 2;
            } else {
                spaceSystemSupported = false;
            }
        } catch (final Exception e) {
            TorviRiaLog.logErrorTagged("VBlurUtils", "isFeatureSupport failed: " + e.toString());
            spaceSystemSupported = false;
        }
        return spaceSystemSupported;
    }


    /**
     * 设置对应view使用的毛玻璃样式
     *
     * @param materialStyle 毛玻璃样式参考文档
     * @param contentType 内容类型 0为默认
     * @param viewRootView 使用毛玻璃的view
     * @return true，设置毛玻璃成功；false，设置毛玻璃失败
     */
    public static boolean setMaterial(int materialStyle, int contentType, View viewRootView) {
        // Cached from the first view's class; if the method is not found, this returns failure
        // instead of throwing.
        if (setMaterialMethod == null) {
            setMaterialMethod = FoldUtils.findDeclaredMethod(viewRootView.getClass(), "setMaterial", new Class[]{int.class, int.class});
        }
        if (setMaterialMethod == null) {
            TorviRiaLog.logDebugTagged("VBlurUtils", "Method setBlurEffect is null");
            return false;
        }
        try {
            setMaterialMethod.setAccessible(true);
            // The hidden method's boolean result is unboxed here and becomes the value
            // setBlurEffect passes to its callback.
            boolean blurSuccess = (boolean) setMaterialMethod.invoke(viewRootView, materialStyle, contentType);
            TorviRiaLog.logDebugTagged("VBlurUtils", "blur result is " + blurSuccess);
            return blurSuccess;
        } catch (Exception e) {
            TorviRiaLog.logErrorTagged("VBlurUtils", "invoke setMaterial error " + e.getMessage());
        }
        return false;
    }

    /**
     * 设置控件的透明度
     *
     * @param blurView 使用毛玻璃的view
     * @param alpha 透明度
     */
    public static void setBlurAlpha(View blurView, float alpha) {
        if (TorviRiaLog.DEBUG) {
            TorviRiaLog.logDebugTagged("VBlurUtils", "setMaterialAlpha-alpha:" + alpha);
        }
        if (blurView == null) {
            return;
        }
        // Alpha is skipped while blur is disabled, and this check rereads the system switch on
        // every call.
        if (!isBlurEnabled(blurView.getContext())) {
            return;
        }
        if (setMaterialAlphaMethod == null) {
            setMaterialAlphaMethod = FoldUtils.findMethod(blurView, "setMaterialAlpha", new Class[]{float.class});
        }
        try {
            setMaterialAlphaMethod.invoke(blurView, alpha);
        } catch (Exception e) {
            TorviRiaLog.logDebugTagged("VBlurUtils", "sMethodSetMaterialAlpha fail:" + e.getMessage());
        }
    }

    /**
     * 开启或关闭自动裁切毛玻璃动态
     *
     * @param blurView 使用毛玻璃的view
     * @param autoClip true，开启自动裁切；false，关闭自动裁切
     */
    public static void setWindowBlurAutoClip(View blurView, boolean autoClip) {
        if (blurView == null) {
            return;
        }
        // Delegates by name to FoldUtils.invokeMethod without a cached Method.
        FoldUtils.invokeMethod(blurView, "setWindowBlurAutoClipToOutline", new Class[]{boolean.class}, new Object[]{autoClip}, null);
    }

    /**
     * 强制刷新一帧
     *
     * @param blurView 使用毛玻璃的view
     */
   public static void forceUpdateBlurBg(View blurView) {
       if (blurView == null) {
           return;
       }
       // Always passes true; nothing in this method switches the forced update off.
       FoldUtils.invokeMethod(blurView, "setMaterialForceUpdateBg", new Class[]{boolean.class}, new Object[]{true}, null);
   }

    /**
     * 设置毛玻璃的 G2 样式
     *
     * @param view view
     * @param enable true-打开g2，false-关闭g2
     */
    public static void setG2Style(View view, boolean enable) {
        if (TorviRiaLog.DEBUG) {
            TorviRiaLog.logDebugTagged("VBlurUtils", "setMaterialG2Style-enable:" + enable);
        }
        if (view == null) {
            return;
        }
        if (!isBlurEnabled(view.getContext())) {
            return;
        }
        // Cached from the first view's class; G2DebugUtils.postDebugOverlay receives the same
        // flag, but only after invoke returns without throwing.
        if (enableG2StyleMethod == null) {
            enableG2StyleMethod = FoldUtils.findMethod(view, "enableMaterialG2Style", new Class[]{boolean.class});
        }
        try {
            enableG2StyleMethod.invoke(view, enable);
            G2DebugUtils.postDebugOverlay(view, "G2", enable);
        } catch (Exception e) {
            TorviRiaLog.logErrorTagged("VBlurUtils", "setMaterialG2Style fail:" + e.getMessage());
        }
    }

}
