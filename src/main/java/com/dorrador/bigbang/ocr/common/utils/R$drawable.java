/*
 * Resource IDs for the custom toast background and four theme drawables, used through resource
 * lookups, not as images.
 */
package com.dorrador.bigbang.ocr.common.utils;

public final class R$drawable {
    public static int custom_toast_bg = 2131231355;
    public static int theme_0 = 2131232691;
    public static int theme_1 = 2131232692;
    public static int theme_2 = 2131232693;
    public static int theme_3 = 2131232694;

    private R$drawable() {
    }
}
