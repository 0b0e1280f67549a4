/*
 * Integer resource IDs for the colors the utilities use, such as the toast text, the background
 * and the theme shades. Each field is an ID to pass to a resource lookup, not a color value.
 */
package com.dorrador.bigbang.ocr.common.utils;

public final class R$color {
    public static int Primary_background = 2131099660;
    public static int black_alpha_20 = 2131099748;
    public static int tertiary_gray = 2131100899;
    public static int theme_0 = 2131100919;
    public static int theme_1 = 2131100920;
    public static int theme_2 = 2131100921;
    public static int theme_3 = 2131100922;
    public static int theme_disable_0 = 2131100923;
    public static int theme_disable_1 = 2131100924;
    public static int theme_disable_2 = 2131100925;
    public static int theme_disable_3 = 2131100926;
    public static int toast_text_color = 2131100929;
    public static int transparent = 2131100933;

    /**
     * The private constructor keeps this holder of constants from being instantiated.
     */
    private R$color() {
    }
}
