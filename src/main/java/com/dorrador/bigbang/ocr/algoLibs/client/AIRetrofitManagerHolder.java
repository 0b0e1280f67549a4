/*
 * Holds one lazily built AIRetrofitManager; the SYNCHRONIZED lazy creates it at most once, on
 * first access.
 */
package com.dorrador.bigbang.ocr.algoLibs.client;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class AIRetrofitManagerHolder {
    public static final Object instanceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, AIRetrofitManager::new);

}
