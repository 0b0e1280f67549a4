/*
 * Three public static integer identifiers for color entries, with a private constructor that
 * blocks instantiation.
 */
package com.torviria.vbaseres;

public final class R$color {
    public static int torviria_g2_color_rom16_0 = 2131100530;

    public static int torviria_g5_color_rom16_0 = 2131100531;

    public static int torviria_g6_color_rom16_0 = 2131100532;

    private R$color() {
    }
}
