/*
 * Builds one Retrofit for ModuleConfig.BASE_URL that parses bodies with Gson and can return RxJava
 * 2 types. Its OkHttp client runs the request, network-diagnosis and signing interceptors in the
 * order they are added, with five-second call and connect limits.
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

public final class BaseUrlRetrofitClient {
    public final Retrofit retrofit;
    public static volatile BaseUrlRetrofitClient instance;

    public BaseUrlRetrofitClient() {
        // The call timeout covers the whole call, retries included, so a retried connection must
        // still finish inside the same five seconds.
        OkHttpClient client = new OkHttpClient
                .Builder()
                .addInterceptor(new RequestInterceptor())   //设置应用拦截器
                .addInterceptor(new NetworkDiagnosisInterceptor())   //网络诊断拦截器
                .callTimeout(5, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)//重连拦截器
                .addInterceptor(new SignInterceptor())      //签名拦截器
                .build();
        // Retrofit rejects a base URL whose path does not end in a slash, which is why '/' is
        // appended to the configured value.
        this.retrofit = new Retrofit.Builder()
                .baseUrl(ModuleConfig.BASE_URL + '/')
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }

}
