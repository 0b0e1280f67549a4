/*
 * Resource IDs for four dimension values, passed to resource lookups rather than used as sizes.
 */
package com.dorrador.bigbang.ocr.common.utils;

public final class R$dimen {
    public static int dp_12 = 2131165398;
    public static int dp_2 = 2131165430;
    public static int dp_4 = 2131165484;
    public static int dp_8 = 2131165564;

    private R$dimen() {
    }
}
