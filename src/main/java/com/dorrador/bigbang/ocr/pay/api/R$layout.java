/*
 * Holds the integer id of the include_title layout resource.
 */
package com.dorrador.bigbang.ocr.pay.api;

public final class R$layout {
    public static int include_title = 2131493211;

    private R$layout() {
    }
}
