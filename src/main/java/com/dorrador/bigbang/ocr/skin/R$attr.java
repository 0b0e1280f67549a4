/*
 * Holds the integer resource id of the enable attribute in a static field.
 */
package com.dorrador.bigbang.ocr.skin;

public final class R$attr {
    public static int enable = 2130969171;

    private R$attr() {
    }
}
