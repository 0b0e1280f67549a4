/*
 * Provides a Retrofit client for calls under ModuleConfig.BASE_URL, with Gson bodies and RxJava2
 * call adapters. The lazy instance builds it once, and init stores it in retrofit, so instance
 * must be touched before retrofit is read.
 */
package com.dorrador.bigbang.ocr.cynodex.network

import com.dorrador.bigbang.ocr.common.net.interceptor.RefreshInterceptor
import app.util.StringUtil
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig
import com.dorrador.bigbang.ocr.common.net.interceptor.SignatureInterceptor
import cynodex.api.PassThroughInterceptor
import kotlin.LazyThreadSafetyMode
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * AI绘画相关接口Retrofit管理类
 */
class CynoDexRetrofitManager constructor() {

    companion object {
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CynoDexRetrofitManager() }
        /**
         * Only init fills this, so reading it before instance has been touched throws
         * UninitializedPropertyAccessException.
         */
        lateinit var retrofit: Retrofit
    }

    init {
        // apply configures the builder in place, and the build() after it creates the Retrofit
        // from that builder.
        retrofit = Retrofit.Builder().apply {
            // The trailing slash is needed because Retrofit rejects a base URL with path segments
            // that lacks one, and relative endpoint paths then resolve under it.
            baseUrl(ModuleConfig.BASE_URL + "/")
            addConverterFactory(GsonConverterFactory.create())
            // Lets service methods return RxJava2 types such as Observable or Single.
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            // OkHttp runs application interceptors in the order added, so the painting module's
            // PassThroughInterceptor runs ahead of the common headers (SignatureInterceptor) and
            // RefreshInterceptor.
            client(StringUtil.finishClient(StringUtil.configureClient(StringUtil.newClientBuilder(
                true, null)
                .addInterceptor(PassThroughInterceptor.instance))
            ).connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(SignatureInterceptor())
                .addInterceptor(RefreshInterceptor())
                .build())
        }.build()
    }


}
