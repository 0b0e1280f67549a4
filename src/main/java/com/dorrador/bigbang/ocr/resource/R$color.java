/*
 * Holds seven int color identifiers; black and white carry the same values as the fields of those
 * names in the scan package's R$color.
 */
package com.dorrador.bigbang.ocr.resource;

public final class R$color {
    public static int black = 2131099744;
    public static int purple_200 = 2131100857;
    public static int purple_500 = 2131100858;
    public static int purple_700 = 2131100859;
    public static int teal_200 = 2131100897;
    public static int teal_700 = 2131100898;
    public static int white = 2131101094;

    private R$color() {
    }
}
