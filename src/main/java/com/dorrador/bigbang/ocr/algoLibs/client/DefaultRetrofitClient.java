/*
 * Builds one Retrofit for ModuleConfig.BASE_URL with Gson parsing, RxJava 2 call types and
 * five-second limits. The setup matches BaseUrlRetrofitClient, including the request,
 * network-diagnosis and signing interceptors in that order.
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

public final class DefaultRetrofitClient {
    public final Retrofit retrofit;
    public static volatile DefaultRetrofitClient instance;

    public DefaultRetrofitClient() {
        // The five-second call timeout also bounds connection retries, since OkHttp counts the
        // whole call, so a slow reconnect can still end the call with a timeout.
        OkHttpClient client = new OkHttpClient
                .Builder()
                .addInterceptor(new RequestInterceptor())//设置应用拦截器
                .addInterceptor(new NetworkDiagnosisInterceptor())   //网络诊断拦截器
                .callTimeout(5, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)//重连拦截器
                .addInterceptor(new SignInterceptor())//签名拦截器
                .build();
        // Retrofit throws at build time if the base URL path does not end in a slash, so one is
        // added here.
        this.retrofit = new Retrofit.Builder()
                .baseUrl(ModuleConfig.BASE_URL + '/')
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }

}
