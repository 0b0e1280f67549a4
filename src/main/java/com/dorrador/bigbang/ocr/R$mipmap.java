/*
 * Holds three mipmap resource identifiers as non-final static ints, and the class cannot be
 * instantiated from outside.
 */
package com.dorrador.bigbang.ocr;

public final class R$mipmap {
    public static int ic_launcher = 2131623942;
    public static int ic_launcher_round = 2131623943;
    public static int text_export = 2131623956;

    private R$mipmap() {
    }
}
