/*
 * Holds two Android style resource ids in a non-instantiable class.
 */
package com.dorrador.bigbang.ocr.pay;

public final class R$style {
    public static int FullscreenTheme = 0x7f13014b;
    public static int TranslucentStyle = 0x7f130365;
    private R$style() {}
}
