/*
 * Wraps TemperatureManager construction in a synchronized Kotlin lazy when this class first loads.
 */
package com.dorrador.bigbang.ocr.cloud.utils;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class LazyInstanceHolder {
    static {
        LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, TemperatureManager::new);
    }
}
