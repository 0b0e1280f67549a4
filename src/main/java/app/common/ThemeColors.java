/*
 * Maps skin names to a normal and a disabled theme color, both read from resources. Lookups use
 * the skin name that ThemeManager reports as current. The static initializer fills both maps, so
 * the module application must exist when this class is first touched. An empty, null or unknown
 * skin name falls back to the "default" entry.
 */
package app.common;

import android.text.TextUtils;

import app.resource.ThemeManager;

import com.dorrador.bigbang.ocr.common.ModuleApplication;
import com.dorrador.bigbang.ocr.common.utils.R;

import java.util.HashMap;

/**
 * ThemeColors
 * <p>
 * desc:
 * theme colors keyed by skin name
 */
public class ThemeColors {
    /**
     * The keys are "default" and three skin file names, and each value is a resolved color int
     * rather than a resource id.
     */
    public static HashMap<String, Integer> themeColors = new HashMap<>();
    public static HashMap<String, Integer> disabledThemeColors = new HashMap<>();

    static {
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
        String currentTheme = ThemeManager.getInstance().getSkinName();
        if (TextUtils.isEmpty(currentTheme)) {
            // The "default" key is always filled by the static initializer, so the returned
            // Integer unboxes to an int.
            return themeColors.get("default");
        }

        if (themeColors.containsKey(currentTheme)) {
            return themeColors.get(currentTheme);
        }

        // Any skin name outside the four keys, such as "theme9.skin", gets the default color.
        return themeColors.get("default");
    }

    public static int getDisabledThemeColor() {
        String currentTheme = ThemeManager.getInstance().getSkinName();
        if (TextUtils.isEmpty(currentTheme)) {
            return disabledThemeColors.get("default");
        }

        if (disabledThemeColors.containsKey(currentTheme)) {
            return disabledThemeColors.get(currentTheme);
        }

        return disabledThemeColors.get("default");
    }
}
