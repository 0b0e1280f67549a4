/*
 * Holds three int style identifiers in a non-instantiable class; values rise with name order.
 */
package com.dorrador.bigbang.ocr.scan;

public final class R$style {
    public static int CardTipsDialogStyle = 2131951921;
    public static int CustomTabTextAppearance = 2131951930;
    public static int home_conference_tv_style = 2131952991;

    private R$style() {
    }
}
