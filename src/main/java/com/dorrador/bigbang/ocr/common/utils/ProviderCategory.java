package com.dorrador.bigbang.ocr.common.utils;

import java.util.HashMap;

/**
 * The providers registered under one category: a holds them by their concrete class, b holds the
 * node recorded for each provider.
 */
public class ProviderCategory {
    public final HashMap<Object, Object> a = new HashMap<>();
    public final HashMap<Object, Object> b = new HashMap<>();
}
