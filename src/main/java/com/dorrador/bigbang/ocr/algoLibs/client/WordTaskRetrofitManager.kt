/*
 * Provides a Retrofit client for endpoints under ModuleConfig.BASE_URL, with Gson bodies and
 * RxJava2 return types. Reading instance runs init once and stores the client in retrofit, which
 * must not be read before that.
 */
package com.dorrador.bigbang.ocr.algoLibs.client

import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig
import com.dorrador.bigbang.ocr.common.net.interceptor.RefreshInterceptor
import app.util.StringUtil
import app.net.interceptor.SignatureInterceptor
import kotlin.LazyThreadSafetyMode
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * WordTask相关接口Retrofit管理类
 */
class WordTaskRetrofitManager constructor() {

    companion object {
        /**
         * A locked lazy, so init and its write to retrofit happen once through this accessor.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WordTaskRetrofitManager() }
        lateinit var retrofit: Retrofit
    }

    init {
        retrofit = Retrofit.Builder().apply {
            // Retrofit rejects a base URL with path segments that lacks a trailing slash, and
            // relative endpoint paths resolve beneath it.
            baseUrl(ModuleConfig.BASE_URL + "/")
            addConverterFactory(GsonConverterFactory.create())
            // Lets service methods return RxJava2 types such as Observable or Single.
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            // AiGatewaySignInterceptor is added before configureClient and finishClient see the
            // builder, and the two interceptors chained afterwards come later. OkHttp runs
            // application interceptors in the order they were added.
            client(StringUtil.finishClient(StringUtil.configureClient(StringUtil.newClientBuilder(
                true, null)
                .addInterceptor(AiGatewaySignInterceptor()))
            ).connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(SignatureInterceptor())
                .addInterceptor(RefreshInterceptor())
                .build())
        }.build()
    }


}
