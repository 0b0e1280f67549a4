/*
 * Holds one xml resource id as a static int field, set when the class loads.
 */
package com.dorrador.bigbang.ocr.common.lib;

public final class R$xml {
    public static int file_paths;

    static {
        R$xml.file_paths = 0x7F150001;
    }

    private R$xml() {
    }
}
