/*
 * Holds int identifiers for text sizes, ordered by name as text rather than by the number inside
 * the name.
 */
package com.dorrador.bigbang.ocr.scan;

public final class R$dimen {
    public static int txt_size_10 = 2131167083;
    public static int txt_size_11 = 2131167084;
    public static int txt_size_12 = 2131167085;
    public static int txt_size_13 = 2131167086;
    public static int txt_size_14 = 2131167087;
    public static int txt_size_15 = 2131167088;
    public static int txt_size_16 = 2131167089;
    public static int txt_size_17 = 2131167090;
    public static int txt_size_18 = 2131167091;
    public static int txt_size_19 = 2131167092;
    public static int txt_size_20 = 2131167093;
    public static int txt_size_21 = 2131167094;
    public static int txt_size_22 = 2131167095;
    /**
     * txt_size_6 follows txt_size_22 because the character 6 sorts after 2; its value 2131167098
     * is also above txt_size_22's 2131167095.
     */
    public static int txt_size_6 = 2131167098;
    public static int txt_size_7 = 2131167099;
    public static int txt_size_8 = 2131167100;
    public static int txt_size_9 = 2131167101;

    private R$dimen() {
    }
}
