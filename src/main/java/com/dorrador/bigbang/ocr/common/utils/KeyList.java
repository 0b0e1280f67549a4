/*
 * Holds a static list of signature strings, filled with one entry when the class first loads.
 */
package com.dorrador.bigbang.ocr.common.utils;

import java.util.ArrayList;

public abstract class KeyList {
    public static final ArrayList signatures = new ArrayList();

    static {
        new ArrayList();
        new ArrayList();
        signatures.add("069073CFCEBC0DD61D65A4155DED1CF7");
    }
}
