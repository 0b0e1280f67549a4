/*
 * Holds the integer id of one back-arrow drawable resource.
 */
package com.dorrador.bigbang.ocr.pay.api;

public final class R$drawable {
    public static int ic_arrow_back_white_24dp = 2131231543;

    private R$drawable() {
    }
}
