package com.dorrador.bigbang.ocr.cloud.network

import com.dorrador.bigbang.ocr.common.net.interceptor.RefreshInterceptor
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils

import app.util.StringUtil
import app.cloud.request.RequestCancelInterceptor
import app.cloud.request.CloudConfig
import com.dorrador.bigbang.ocr.common.net.interceptor.SignatureInterceptor
import app.util2.AppUtils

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
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CloudRetrofitManager()
        }

        /** Set when the cloud service starts or CloudModule cancels downloads, and cleared as
         * CloudApi2 or NetworkManager starts a download: while set, RequestCancelInterceptor
         * cancels downloads. */
        @JvmField
        var cloudEnabled: Boolean = false

        /** In the test environment RequestCancelInterceptor cancels all but the listed requests. */
        @JvmField
        var testEnvironment: Boolean = false
    }

    /**
     * The base URL must be set before the builder, which reads it once; other environments keep
     * whatever CloudConfig.baseUrl already holds.
     */
    init {
        // Test and pre-release builds point the cloud storage API at their own gateways
        when (AppUtils.getChannel()) {
            "forTest" -> {
                LogUtils.d(" ModuleConfig forTest")
                CloudConfig.baseUrl = "http://gateway-pre.example/cloud_storage/"
            }
            "preRelease" -> {
                LogUtils.d(" ModuleConfig preRelease")
                CloudConfig.baseUrl = "https://prod-scan.example/cloud_storage/"
            }
        }
        LogUtils.TAG
        // Interceptors run in the order added: RequestCancelInterceptor first, then the common
        // headers (SignatureInterceptor), then RefreshInterceptor. Connect, read and write each time out after 20 seconds.
        retrofit = Retrofit.Builder()
                .baseUrl(CloudConfig.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(
                        StringUtil.decorateClientBuilder(
                                StringUtil.prepareClientBuilder(
                                        StringUtil.createClientBuilder(true, null)
                                                .addInterceptor(RequestCancelInterceptor.instance)
                                )
                        )
                                .connectTimeout(20, TimeUnit.SECONDS)
                                .readTimeout(20, TimeUnit.SECONDS)
                                .writeTimeout(20, TimeUnit.SECONDS)
                                .addInterceptor(SignatureInterceptor())
                                .addInterceptor(RefreshInterceptor())
                                .build()
                ).build()
    }
}
