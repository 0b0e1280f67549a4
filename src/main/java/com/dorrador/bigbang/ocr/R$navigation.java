/*
 * Holds two navigation identifiers as static ints, and no instance can be created from outside.
 */
package com.dorrador.bigbang.ocr;

public final class R$navigation {
    public static int fragment_main_navigation = 2131689472;
    public static int main_navigation = 2131689478;

    private R$navigation() {
    }
}
