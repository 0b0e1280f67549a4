/*
 * Holds the integer id of the app_name string resource.
 */
package com.dorrador.bigbang.ocr.pay.api;

public final class R$string {
    public static int app_name = 2131886184;

    private R$string() {
    }
}
