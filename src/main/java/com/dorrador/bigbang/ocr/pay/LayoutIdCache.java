/*
 * Holds one shared map from String keys to Integer values, empty at class load.
 */
package com.dorrador.bigbang.ocr.pay;

import java.util.HashMap;

public abstract class LayoutIdCache {
    public static final HashMap<String, Integer> cache;
    static {
        cache = new HashMap<String, Integer>(0);
    }
}
