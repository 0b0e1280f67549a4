/*
 * Maps skin names to theme colours and to disabled theme colours, both read from resources once
 * when the class loads. The getters take the current skin name from ThemeManager and fall back to
 * the "default" entry for an empty or unknown name, so later resource changes are not picked up.
 */
package com.dorrador.bigbang.ocr.common.utils;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.ModuleApplication;
import com.dorrador.bigbang.ocr.common.R;

import app.resource.ThemeManager;

import java.util.HashMap;

public abstract class ThemeColors {
    /**
     * Raw map from skin name to boxed colour int; the getters' (int) casts unbox the values.
     */
    public static final HashMap themeColors = new HashMap();
    public static final HashMap disabledThemeColors = new HashMap();

    static {
        // Both maps hold the same four keys. A skin name must match one of them exactly, such as
        // "theme2.skin", or the default colour is used.
        themeColors.put("default", ModuleApplication.getModuleApplication().getResources().getColor(R.color.theme_0));
        themeColors.put("theme1.skin", ModuleApplication.getModuleApplication().getResources().getColor(R.color.theme_1));
        themeColors.put("theme2.skin", ModuleApplication.getModuleApplication().getResources().getColor(R.color.theme_2));
        themeColors.put("theme3.skin", ModuleApplication.getModuleApplication().getResources().getColor(R.color.theme_3));

        disabledThemeColors.put("default", ModuleApplication.getModuleApplication().getResources().getColor(R.color.theme_disable_0));
        disabledThemeColors.put("theme1.skin", ModuleApplication.getModuleApplication().getResources().getColor(R.color.theme_disable_1));
        disabledThemeColors.put("theme2.skin", ModuleApplication.getModuleApplication().getResources().getColor(R.color.theme_disable_2));
        disabledThemeColors.put("theme3.skin", ModuleApplication.getModuleApplication().getResources().getColor(R.color.theme_disable_3));
    }

    public static int getThemeColor() {
        String themeName = ThemeManager.getInstance().getSkinName();
        // Both null and "" count as empty, so either returns the default colour.
        if (TextUtils.isEmpty(themeName)) {
            // The "default" entry must exist, or unboxing a null value throws
            // NullPointerException.
            return (int) themeColors.get("default");
        }
        if (themeColors.containsKey(themeName)) {
            return (int) themeColors.get(themeName);
        }
        // An unknown skin, for example "theme4.skin", also gets the default colour.
        return (int) themeColors.get("default");
    }

    /**
     * Same lookup as getThemeColor, over the disabled-colour map.
     */
    public static int getDisabledThemeColor() {
        String themeName = ThemeManager.getInstance().getSkinName();
        if (TextUtils.isEmpty(themeName)) {
            return (int) disabledThemeColors.get("default");
        }
        if (disabledThemeColors.containsKey(themeName)) {
            return (int) disabledThemeColors.get(themeName);
        }
        return (int) disabledThemeColors.get("default");
    }

}
