/*
 * Pairs the skin_loader attribute array with the index of its enable entry.
 */
package com.dorrador.bigbang.ocr.skin;

public final class R$styleable {
    public static int skin_loader_enable = 0;
    public static int[] skin_loader = {2130969171};

    private R$styleable() {
    }
}
