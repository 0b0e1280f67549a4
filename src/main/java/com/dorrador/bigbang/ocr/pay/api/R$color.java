/*
 * Holds integer ids for five color resources, exposed as static fields for lookup by name.
 */
package com.dorrador.bigbang.ocr.pay.api;

public final class R$color {
    public static int black = 2131099744;
    public static int colorAccent = 2131099774;
    public static int colorPrimary = 2131099775;
    public static int colorPrimaryDark = 2131099776;
    public static int white = 2131101094;

    private R$color() {
    }
}
