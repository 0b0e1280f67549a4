/*
 * Holds four public static int identifiers for arrays in a class that cannot be instantiated.
 */
package com.dorrador.bigbang.ocr.resource;

public final class R$array {
    public static int card_name = 2130903041;
    public static int card_name_scanner = 2130903042;
    public static int scan_type = 2130903052;
    public static int scan_type_newyear = 2130903053;

    private R$array() {
    }
}
