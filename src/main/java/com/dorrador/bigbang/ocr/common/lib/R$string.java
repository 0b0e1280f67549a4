/*
 * Holds two string resource ids as static int fields, set once in the static initializer.
 */
package com.dorrador.bigbang.ocr.common.lib;

public final class R$string {
    public static int module_id;
    public static int msa_cert_key;

    static {
        R$string.module_id = 0x7F1203A0;
        R$string.msa_cert_key = 0x7F1203B5;
    }

    private R$string() {
    }
}
