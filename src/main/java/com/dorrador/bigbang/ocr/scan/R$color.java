/*
 * Holds int color identifiers in a holder class with a private constructor; the names are fixed
 * keys, and the values ascend in name order.
 */
package com.dorrador.bigbang.ocr.scan;

public final class R$color {
    /**
     * black and white below hold the same numbers as the fields of those names in the resource
     * package's R$color, so either class yields the same identifier.
     */
    public static int black = 2131099744;
    public static int black_3d = 2131099745;
    public static int black_transparent = 2131099750;
    public static int black_transparent_40 = 2131099751;
    public static int blue_FFF = 2131099753;
    public static int color_333333 = 2131099779;
    public static int color_666666 = 2131099783;
    public static int color_777777 = 2131099790;
    public static int color_EFF0F2 = 2131099801;
    public static int color_old_repair_tip_bg = 2131099811;
    public static int gray_A2 = 2131099917;
    public static int gray_A8 = 2131099918;
    public static int green_annular = 2131099920;
    public static int rb_shoot_text_color = 2131100862;
    public static int scanner_circle_txt_bg = 2131100876;
    public static int scanner_circle_txt_bg_alpha = 2131100877;
    public static int translucence = 2131100932;
    public static int white = 2131101094;
    public static int white_3d = 2131101095;
    public static int white_9F9 = 2131101096;
    public static int white_transparent_60 = 2131101099;

    private R$color() {
    }
}
