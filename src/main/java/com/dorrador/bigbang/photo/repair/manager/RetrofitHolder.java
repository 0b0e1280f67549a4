/*
 * Holds process-wide static state: a lazily built RetrofitManager and a Retrofit reference.
 */
package com.dorrador.bigbang.photo.repair.manager;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import retrofit2.Retrofit;

public final class RetrofitHolder {

    // Thread-safe lazily created manager instance
    public static final Object instanceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, RetrofitManager::new);

    /**
     * Static and mutable, so it stays null until some caller assigns it.
     */
    public static Retrofit retrofit;
}
