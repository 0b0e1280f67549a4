/*
 * Holds four style resource identifiers as non-final static ints, and the private constructor
 * prevents instantiation from outside.
 */
package com.dorrador.bigbang.ocr;

public final class R$style {
    public static int AppTheme = 2131951634;
    public static int FullscreenTheme = 2131951947;
    public static int MyAppCompatButton = 2131951989;
    public static int vivo_upgrade_dialog_style_my = 2131953002;

    private R$style() {
    }
}
