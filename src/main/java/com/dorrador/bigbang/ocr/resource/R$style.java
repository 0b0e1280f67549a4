/*
 * Holds one int style identifier; the private constructor blocks instances.
 */
package com.dorrador.bigbang.ocr.resource;

public final class R$style {
    public static int Theme_VivoScanner = 2131952377;

    private R$style() {
    }
}
