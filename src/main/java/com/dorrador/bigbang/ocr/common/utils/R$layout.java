/*
 * Holds the resource ID of the custom toast layout.
 */
package com.dorrador.bigbang.ocr.common.utils;

public final class R$layout {
    public static int custom_toast_layout = 2131493002;

    private R$layout() {
    }
}
