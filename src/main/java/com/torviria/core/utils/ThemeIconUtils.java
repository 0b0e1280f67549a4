/*
 * Caches the system theme colour mode, colours and corner fillet level in static fields and
 * applies them to views. initThemeIcons loads the values on ROM 13 and later through
 * resetThemeIconResource, then registers ThemeIconManager listeners that overwrite the same fields
 * on system changes. ROM 14+ tracks a colour wheel array, while older ROMs track a primary and
 * secondary pair. getThemeIconRadius scales button corner dimensions by the fillet level,
 * getThemeIconColor derives a day or night accent, and applyThemeColor picks which
 * ISystemColorRom14 callback a view gets.
 */
package com.torviria.core.utils;

import android.content.Context;
import android.graphics.Color;

import com.torviria.widget.dialog.VDialogButtonDivider;
import com.vivo.framework.themeicon.ThemeIconManager;

import threading.FoldUtils;
import dimens.ButtonDimens;
import app.util.ReflectionUtils;
import app.util.ListUtils;
import app.util2.AndroidUtils;
import app.util2.AppUtils2;

import java.lang.reflect.Method;
import java.util.Arrays;

import vivo.app.themeicon.SystemColorListener;
import vivo.app.themeicon.SystemColorWheelListener;
import vivo.app.themeicon.SystemFilletListener;

public abstract class ThemeIconUtils {
    public static final int defaultThemeColor = Color.parseColor("#579CF8");
    public static final int presetThemeColor = Color.parseColor("#579CF8");
    public static final int dayThemeColor = Color.parseColor("#579CF8");
    public static final int nightThemeColor = Color.parseColor("#0F77FF");
    /**
     * -1 marks a value not yet read from the system. The colour mode must be 1 or more for system
     * colours to apply.
     */
    public static int systemColorMode = -1;
    public static int systemPrimaryColor = -1;
    public static int systemSecondaryColor = -1;
    public static int[] systemColorWheel;
    public static int systemFilletLevel = -1;
    public static int systemFillet = -1;
    public static boolean initialized;
    public static Object colorCache;
    public static Object colorWheelCache;
    public static Object filletCache;

    static { enabled = true; }
    public static final boolean enabled;

    /**
     * These setters override the cached level or mode, but a later listener callback or reset
     * overwrites them again.
     */
    public static void setSystemFilletLevel(int level) { systemFilletLevel = level; }
    public static void setSystemColorMode(int mode) { systemColorMode = mode; }

    /**
     * Scales each RGB channel by 0.9 with truncation and keeps alpha. For example, #579CF8
     * (87,156,248) becomes (78,140,223).
     */
    public static int darkenColor(int color) {
        return Color.argb(Color.alpha(color),
                (int) (Color.red(color) * 0.9f),
                (int) (Color.green(color) * 0.9f),
                (int) (Color.blue(color) * 0.9f));
    }

    /**
     * Type 104 returns the screen corner radius unscaled. Every other type reads a button
     * dimension and multiplies it by the fillet factor.
     */
    public static int getThemeIconRadius(Context context, int iconType, boolean useSystemFillet) {
        int filletLevel;
        if (useSystemFillet) {
            initThemeIcons();
            // If loading failed or the ROM is below 13, this stays -1, which falls to the 1.0
            // multiplier.
            filletLevel = systemFilletLevel;
        } else {
            filletLevel = 1;
        }
        int radius;
        switch (iconType) {
            case 100:
                radius = AndroidUtils.getDimensionSizeSafe(ButtonDimens.torviria_vcore_new_large_btn_bg_radius_rom30, context); break;
            case 102:
                radius = AndroidUtils.getDimensionSizeSafe(ButtonDimens.torviria_vcore_small_btn_bg_radius_rom30, context); break;
            case 103:
                radius = AndroidUtils.getDimensionSizeSafe(ButtonDimens.torviria_vcore_alternate_btn_bg_radius_rom30, context); break;
            case 104:
                // 屏幕圆角半径，通过反射读取并缓存
                try {
                    // The reflected value is cached in ReflectionUtils. A failed lookup leaves it
                    // 0, so each call retries and returns 0 meanwhile. Foldable devices query a
                    // different method name.
                    if (!ReflectionUtils.roundRadiusLoaded && ReflectionUtils.roundRadius == 0) {
                        Class<?> deviceInfoClass = Class.forName("android.util.FtDeviceInfo");
                        Method radiusMethod = deviceInfoClass.getDeclaredMethod(FoldUtils.isDeviceType("foldable")
                                ? "getFoldedUpRoundRaidus" : "getUpRoundRaidus", Context.class);
                        radiusMethod.setAccessible(true);
                        ReflectionUtils.roundRadius = (Integer) radiusMethod.invoke(deviceInfoClass.newInstance(), context);
                        ReflectionUtils.roundRadiusLoaded = true;
                    }
                } catch (Exception e) {
                    TorviRiaLog.logDebugTagged("ReflectionUtils", "getRRadius stackTrace:" + e);
                }
                return ReflectionUtils.roundRadius;
            default:
                radius = AndroidUtils.getDimensionSizeSafe(ButtonDimens.torviria_vcore_large_btn_bg_radius_rom30, context); break;
        }
        // Levels above 3 are treated as 3. For example, radius 30 at level 2 gives round(30 * 1.4)
        // = 42, and at level 0 gives round(9.999) = 10.
        if (filletLevel > 3) filletLevel = 3;
        float filletMultiplier;
        switch (filletLevel) {
            case 0: filletMultiplier = 0.3333f; break;
            case 2: filletMultiplier = 1.4f; break;
            case 3: filletMultiplier = 1.96f; break;
            default: filletMultiplier = 1.0f; break;
        }
        return Math.round(radius * filletMultiplier);
    }

    public static void initThemeIcons() {
        float romVersion = AppUtils2.getRomVersion();
        // initialized is set only after registration succeeds, so a thrown error leaves it false
        // and the next call tries again.
        if (initialized || romVersion < 13.0f) return;
        try {
            TorviRiaLog.logDebugTagged("VThemeIconUtilsDemestic", "init start vcore_6.1.0.1");
            // Current values are read before registering, so the fields are filled even if no
            // change event ever arrives.
            resetThemeIconResource();
            ThemeIconManager mgr = ThemeIconManager.getInstance();
            if (romVersion >= 14.0f) {
                mgr.registerSystemColorWheelChangeListener(new SystemColorWheelListener() {
                    public void onChange(int[] colors) {
                        if (TorviRiaLog.DEBUG) {
                            TorviRiaLog.logDebugTagged("VThemeIconUtilsDemestic", "getColorWheelCache onChange");
                        }
                        systemColorWheel = colors;
                    }
                    public void onThemeColorReset() { }
                });
            } else {
                mgr.registerSystemColorChangeListener(new SystemColorListener() {
                    public void onChange(int lightColor, int darkColor) {
                        if (TorviRiaLog.DEBUG) {
                            TorviRiaLog.logDebugTagged("VThemeIconUtilsDemestic", "colorCache onChange");
                        }
                        // The callback's first argument goes to the secondary colour and its
                        // second to the primary colour.
                        systemSecondaryColor = lightColor;
                        systemPrimaryColor = darkColor;
                    }
                    public void onThemeColorReset() { }
                });
            }
            mgr.registerSystemFilletChangeListener(new SystemFilletListener() {
                public void onChange(int fillet, int filletLevel) {
                    if (TorviRiaLog.DEBUG) {
                        TorviRiaLog.logDebugTagged("VThemeIconUtilsDemestic", "filletCache onChange");
                    }
                    systemFillet = fillet;
                    systemFilletLevel = filletLevel;
                }
                public void onFilletReset() { }
            });
            initialized = true;
            TorviRiaLog.logDebugTagged("VThemeIconUtilsDemestic", "init end");
        } catch (Throwable t) {
            TorviRiaLog.logErrorTagged("VThemeIconUtilsDemestic", t.toString());
        }
    }

    public static void resetThemeIconResource() {
        float romVersion = AppUtils2.getRomVersion();
        // Below ROM 13 nothing is read, and every cached value keeps its previous state.
        if (romVersion < 13.0f) return;
        try {
            TorviRiaLog.logDebugTagged("VThemeIconUtilsDemestic", "resetThemeIconResource start");
            ThemeIconManager mgr = ThemeIconManager.getInstance();
            systemColorMode = mgr.getSystemColorMode();
            TorviRiaLog.logDebugTagged("VThemeIconUtilsDemestic", "sSystemColorMode = " + systemColorMode);
            if (romVersion >= 14.0f) {
                systemColorWheel = mgr.getSystemColorWheelIntArray();
                TorviRiaLog.logDebugTagged("VThemeIconUtilsDemestic", "sSystemColorList = " + Arrays.toString(systemColorWheel));
            } else {
                systemPrimaryColor = mgr.getSystemPrimaryColor();
                systemSecondaryColor = mgr.getSystemSecondaryColor();
                TorviRiaLog.logDebugTagged("VThemeIconUtilsDemestic", "sPrimaryColor = " + systemPrimaryColor + ", sSecondaryColor = " + systemSecondaryColor);
            }
            // Errors are logged and swallowed, and values read before the failure stay updated.
            systemFilletLevel = mgr.getSystemFilletLevel();
            systemFillet = mgr.getSystemFillet();
            TorviRiaLog.logDebugTagged("VThemeIconUtilsDemestic", "sSystemFilletLevel = " + systemFilletLevel + ", sSystemFillet = " + systemFillet);
            TorviRiaLog.logDebugTagged("VThemeIconUtilsDemestic", "resetThemeIconResource end");
        } catch (Throwable t) {
            TorviRiaLog.logErrorTagged("VThemeIconUtilsDemestic", t.toString());
        }
    }

    /**
     * Unlike applyThemeColor, which checks only for at least 15 entries, this also requires index
     * 1 to equal -1.
     */
    public static boolean isValidColorList(int[] colors) { return colors != null && colors.length >= 15 && colors[1] == -1; }
    /**
     * This triggers lazy loading. A mode of -1 (not loaded) or 0 counts as disabled.
     */
    public static boolean isSystemColorEnabled() { initThemeIcons(); return systemColorMode >= 1; }

// 控件颜色适配
    public static int getThemeIconColor(Context context) {
        // Both constants parse the same string, so the ROM version decides: below 15 gives the day
        // colour, otherwise the night colour.
        int themeColor = defaultThemeColor == presetThemeColor
                ? (AppUtils2.getMergedRomVersion(context) < 15.0f ? dayThemeColor : nightThemeColor)
                : defaultThemeColor;
        // In night mode the colour is lightened on ROM 15+ and darkened before that. For example,
        // #0F77FF mixed 10% with white becomes (39,133,255).
        int systemColorSeekBar = (ThemeIconUtils.enabled && ListUtils.isNightMode(context))
                ? (AppUtils2.getMergedRomVersion(context) >= 15.0f ? mixWithWhite(themeColor) : darkenColor(themeColor))
                : themeColor;
        return systemColorSeekBar;
    }

    // 在rom15上，使用原色，进行10%混合白色，计算、赋值新结果
    public static int mixWithWhite(int color) {
        // Color.red(-1) and the other channel reads give 255 from opaque white. For example,
        // #579CF8 gives round(87 * 0.9 + 25.5) = 104 for red, then 166 and 249.
        float rr = Color.red(color) * 0.9f + Color.red(-1) * 0.1f;
        float rg = Color.green(color) * 0.9f + Color.green(-1) * 0.1f;
        float rb = Color.blue(color) * 0.9f + Color.blue(-1) * 0.1f;
        return Color.argb(Color.alpha(color), Math.round(rr), Math.round(rg), Math.round(rb));
    }

    /**
     * Mode 0 is none of -1, 1 or 2, so the divider follows the current night-mode state.
     */
    public static void setDividerThemeColor(Context context, VDialogButtonDivider view) { applyThemeColor(context, true, view, 0); }

    /**
     * Dispatch order: a null target returns at once, and a missing context or enableColor false
     * gives default colours. A disabled system mode also gives defaults. ROM below 14, or a colour
     * wheel shorter than 15, gives the ROM 13 callback with the version. Otherwise specifyMode 1
     * forces night, 2 forces day, and any other value follows night mode.
     */
    public static void applyThemeColor(Context context, boolean enableColor, ISystemColorRom14 iSystemColorRom14, int specifyMode) {
        initThemeIcons();
        if (iSystemColorRom14 == null) return;
        try {
            if (context == null || !enableColor) {
                iSystemColorRom14.setViewDefaultColor();
            } else if (!isSystemColorEnabled()) {
                iSystemColorRom14.setViewDefaultColor();
            } else {
                float romVersion = AppUtils2.getMergedRomVersion(context);
                if (romVersion < 14.0f) {
                    iSystemColorRom14.setSystemColorRom13AndLess(romVersion);
                } else {
                    initThemeIcons();
                    int[] colorWheel = systemColorWheel;
                    if (!(colorWheel != null && colorWheel.length >= 15)) {
                        iSystemColorRom14.setSystemColorRom13AndLess(romVersion);
                    } else if (specifyMode == -1) {
                        if (ListUtils.isNightMode(context)) {
                            iSystemColorRom14.setSystemColorNightModeRom14(colorWheel);
                        } else {
                            iSystemColorRom14.setSystemColorByDayModeRom14(colorWheel);
                        }
                    } else if (specifyMode == 1) {
                        iSystemColorRom14.setSystemColorNightModeRom14(colorWheel);
                    } else if (specifyMode == 2) {
                        iSystemColorRom14.setSystemColorByDayModeRom14(colorWheel);
                    } else if (ListUtils.isNightMode(context)) {
                        iSystemColorRom14.setSystemColorNightModeRom14(colorWheel);
                    } else {
                        iSystemColorRom14.setSystemColorByDayModeRom14(colorWheel);
                    }
                }
            }
        } catch (Throwable t) {
        }
    }

    /**
     * A view's colour for each system colour state. Each call does nothing unless the view
     * overrides it.
     */
    public interface ISystemColorRom14 {
        default void setMyDynamicColor() {
        }

        default void setMyDynamicColorNightMode() {
        }

        default void setSystemColorByDayModeRom14(int[] colors) {
        }

        default void setSystemColorNightModeRom14(int[] colors) {
        }

        /**
         * Receives the merged ROM version. It is called on ROM 13 and below, and also on ROM 14+
         * when the colour wheel is missing or shorter than 15.
         */
        default void setSystemColorRom13AndLess(float grade) {
        }

        default void setViewDefaultColor() {
        }
    }
}
