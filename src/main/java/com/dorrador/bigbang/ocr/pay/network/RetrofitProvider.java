/*
 * Holds a Kotlin lazy delegate whose initializer runs under a lock and whose computed value is
 * then reused, plus a static Retrofit field that callers assign.
 */
package com.dorrador.bigbang.ocr.pay.network;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import retrofit2.Retrofit;

public final class RetrofitProvider {
   // Lazily created, thread-safe retrofit manager instance
   public static final Object instance$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, PayRetrofitManager$Companion$instance$2.INSTANCE);
   public static Retrofit retrofit;
}
