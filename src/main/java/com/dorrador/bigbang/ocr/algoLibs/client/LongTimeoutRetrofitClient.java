/*
 * Builds one Retrofit for ModuleConfig.BASE_URL with Gson parsing and RxJava 2 call types. It uses
 * the same request, network-diagnosis and signing interceptors as the other clients but allows ten
 * seconds per call and per connect.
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

public final class LongTimeoutRetrofitClient {
    public final Retrofit retrofit;
    public static volatile LongTimeoutRetrofitClient instance;

    public LongTimeoutRetrofitClient() {
        // The call and connect limits here are ten seconds, twice the five used by the other
        // clients. The call limit also covers any retry after a connection failure.
        OkHttpClient client = new OkHttpClient
                .Builder()
                .addInterceptor(new RequestInterceptor())   ///设置应用拦截器
                .addInterceptor(new NetworkDiagnosisInterceptor())   //网络诊断拦截器
                .callTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)//重连拦截器
                .addInterceptor(new SignInterceptor())      //签名拦截器
                .build();
        // The trailing '/' satisfies Retrofit, which rejects a base URL whose path does not end in
        // a slash.
        this.retrofit = new Retrofit.Builder()
                .baseUrl(ModuleConfig.BASE_URL + '/')
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }

}
