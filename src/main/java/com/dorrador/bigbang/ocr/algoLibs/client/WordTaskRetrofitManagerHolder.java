/*
 * Holds one lazily built WordTaskRetrofitManager, created at most once under a lock, plus a public
 * static Retrofit field that starts null.
 */
package com.dorrador.bigbang.ocr.algoLibs.client;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import retrofit2.Retrofit;

public final class WordTaskRetrofitManagerHolder {
    public static Retrofit retrofit;
    public static final Object instanceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, WordTaskRetrofitManager::new);

}
