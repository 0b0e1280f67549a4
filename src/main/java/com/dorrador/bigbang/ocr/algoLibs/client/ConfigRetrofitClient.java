/*
 * Builds one Retrofit for ModuleConfig.CONFIG_BASE_URL that parses bodies with Gson and can return
 * RxJava 2 types. Its OkHttp client uses five-second call and connect limits and retries on
 * connection failure.
 */
package com.dorrador.bigbang.ocr.algoLibs.client;

import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.common.net.interceptor.NetworkDiagnosisInterceptor;
import com.dorrador.bigbang.ocr.common.net.interceptor.RequestInterceptor;
import com.dorrador.bigbang.ocr.common.net.interceptor.SignInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ConfigRetrofitClient {
    public final Retrofit retrofit;
    public static volatile ConfigRetrofitClient instance;

    public ConfigRetrofitClient() {
        // Application interceptors run in the order they are added, so the signing interceptor
        // sees each request only after the request and network-diagnosis interceptors have passed
        // it on.
        OkHttpClient client = new OkHttpClient
                .Builder()
                .addInterceptor(new RequestInterceptor())//设置应用拦截器
                .addInterceptor(new NetworkDiagnosisInterceptor())   //网络诊断拦截器
                .callTimeout(5, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)//重连拦截器
                .addInterceptor(new SignInterceptor())//签名拦截器
                .build();
        // The appended '/' is needed because Retrofit refuses a base URL whose path lacks a
        // trailing slash.
        this.retrofit = new Retrofit.Builder()
                .baseUrl(ModuleConfig.CONFIG_BASE_URL + '/')
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }

}
