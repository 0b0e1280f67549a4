/*
 * Holds Android color resource ids, each an id to be resolved through the platform's resources
 * into a color, so a value such as 0x7f060086 is not itself an ARGB color.
 */
package com.dorrador.bigbang.ocr.pay;

public final class R$color {
    public static int color_613E1D = 0x7f060086;
    public static int color_696969 = 0x7f060088;
    public static int color_6D4219 = 0x7f06008a;
    public static int color_744435 = 0x7f06008d;
    public static int color_B87E37 = 0x7f060091;
    public static int color_BE483D = 0x7f060092;
    public static int color_D64B3E = 0x7f060095;
    public static int color_F95D5D = 0x7f06009b;
    public static int verification_code_selector = 0x7f060508;
    private R$color() {}
}
