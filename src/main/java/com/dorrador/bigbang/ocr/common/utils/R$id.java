/*
 * Holds the resource ID of the toast message view.
 */
package com.dorrador.bigbang.ocr.common.utils;

public final class R$id {
    public static int toast_message = 2131298729;

    private R$id() {
    }
}
