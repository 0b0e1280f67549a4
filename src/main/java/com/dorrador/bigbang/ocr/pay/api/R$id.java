/*
 * Holds static integer ids for three toolbar-related views.
 */
package com.dorrador.bigbang.ocr.pay.api;

public final class R$id {
    public static int toolbar = 2131298733;
    public static int toolbar_back = 2131298734;
    public static int toolbar_title = 2131298735;

    private R$id() {
    }
}
