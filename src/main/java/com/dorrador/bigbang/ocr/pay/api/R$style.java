/*
 * Holds integer ids for the Animation_Activity and AppTheme style resources.
 */
package com.dorrador.bigbang.ocr.pay.api;

public final class R$style {
    public static int Animation_Activity = 2131951633;
    public static int AppTheme = 2131951634;

    private R$style() {
    }
}
