/*
 * Builds the Retrofit instance used for pay requests. It uses a base URL from ModuleConfig, Gson
 * for bodies, RxJava2 call adapters, and an HTTP client from the StringUtil builder chain with
 * 20-second timeouts. Accessing instance runs the constructor once under a lock, and the
 * constructor stores the result in the companion's retrofit.
 */
package com.dorrador.bigbang.ocr.pay.network

import com.dorrador.bigbang.ocr.common.net.interceptor.RefreshInterceptor
import app.util.StringUtil
import com.dorrador.bigbang.ocr.common.net.interceptor.SignatureInterceptor
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class PayRetrofitManager {

    init {
        // Retrofit rejects a base URL without a trailing slash, hence the added "/".
        // SignatureInterceptor is added before the StringUtil wrappers run; RequestCopyInterceptor
        // and RefreshInterceptor are added after them. Interceptors run in the order they were
        // added.
        retrofit = Retrofit.Builder()
            .baseUrl(ModuleConfig.BASE_URL + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(
                StringUtil.finishBuilder(
                    StringUtil.decorateBuilder(
                        StringUtil.createClientBuilder(true, null).addInterceptor(SignatureInterceptor())
                    )
                )
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(
                        RequestCopyInterceptor()
                    )
                    .addInterceptor(RefreshInterceptor())
                    .build()
            )
            .build()
    }

    companion object {
        /**
         * Reading this before instance has been accessed throws
         * UninitializedPropertyAccessException.
         */
        lateinit var retrofit: Retrofit

        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PayRetrofitManager() }
    }
}
