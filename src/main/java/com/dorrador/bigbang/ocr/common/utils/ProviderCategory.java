package com.dorrador.bigbang.ocr.common.utils;

import java.util.HashMap;

/**
 * The providers registered under one category: providers holds them by their concrete class,
 * nodeMap holds the node recorded for each provider.
 */
public class ProviderCategory {
    public final HashMap<Object, Object> providers = new HashMap<>();
    public final HashMap<Object, Object> nodeMap = new HashMap<>();
}
