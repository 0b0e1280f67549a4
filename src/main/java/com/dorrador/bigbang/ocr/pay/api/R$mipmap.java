/*
 * Holds the integer id of the ic_launcher mipmap resource.
 */
package com.dorrador.bigbang.ocr.pay.api;

public final class R$mipmap {
    public static int ic_launcher = 2131623942;

    private R$mipmap() {
    }
}
