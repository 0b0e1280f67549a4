package com.dorrador.bigbang.ocr.cloud.network

import com.dorrador.bigbang.ocr.common.net.interceptor.RefreshInterceptor
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils

import app.util.StringUtil
import app.shared.core.base.network.cloud.RequestInterceptor
import app.shared.core.base.network.cloud.CloudApiConfig
import app.shared.core.base.common.net.interceptor.CloudInterceptor
import app.shared.core.base.common.config.ModuleConfig

import java.util.concurrent.TimeUnit

import kotlin.LazyThreadSafetyMode

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class CloudRetrofitManager {
    companion object {
        /**
         * Assigned only in the init block, so reading it before instance is first touched throws
         * UninitializedPropertyAccessException.
         */
        lateinit var retrofit: Retrofit
        /**
         * SYNCHRONIZED lazy runs the constructor once, so the base URL override and the client
         * build happen once.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CloudRetrofitManager()
        }

        var initialized: Boolean = false
        var configured: Boolean = false
    }

    /**
     * The base URL must be set before the builder, which reads it once; other environments keep
     * whatever CloudApiConfig.baseUrl already holds.
     */
    init {
        // Test and pre-release builds point the cloud storage API at their own gateways
        when (ModuleConfig.getEnv()) {
            "forTest" -> {
                LogUtils.d(" ModuleConfig forTest")
                CloudApiConfig.baseUrl = "http://gateway-pre.example/cloud_storage/"
            }
            "preRelease" -> {
                LogUtils.d(" ModuleConfig preRelease")
                CloudApiConfig.baseUrl = "https://prod-scan.example/cloud_storage/"
            }
        }
        LogUtils.TAG
        // Interceptors run in the order added: RequestInterceptor first, then CloudInterceptor,
        // then RefreshInterceptor. Connect, read and write each time out after 20 seconds.
        retrofit = Retrofit.Builder()
                .baseUrl(CloudApiConfig.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(
                        StringUtil.decorateClientBuilder(
                                StringUtil.prepareClientBuilder(
                                        StringUtil.createClientBuilder(true, null)
                                                .addInterceptor(RequestInterceptor.instance)
                                )
                        )
                                .connectTimeout(20, TimeUnit.SECONDS)
                                .readTimeout(20, TimeUnit.SECONDS)
                                .writeTimeout(20, TimeUnit.SECONDS)
                                .addInterceptor(CloudInterceptor())
                                .addInterceptor(RefreshInterceptor())
                                .build()
                ).build()
    }
}
