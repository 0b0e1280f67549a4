/*
 * Builds one OkHttp client and a Retrofit instance on top of it for the module's base URL, using
 * Gson for bodies and RxJava 2 call adapters. Interceptors run in the order they were added:
 * signing first, then logging. The logger therefore sees the request as the signing interceptor
 * passed it on.
 */
package net.jalvovia;

import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;

import java.util.concurrent.TimeUnit;

import app.net.interceptor.LoggingInterceptor;
import app.net.interceptor.SignatureInterceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

// 网络请求客户端
public class NetworkClient {
    
    /**
     * NetworkRepository's constructor sets this with double-checked locking. The field is volatile
     * so the fully built client is visible to other threads.
     */
    public static volatile NetworkClient instance;
    public final Retrofit retrofit;
    public final OkHttpClient okHttpClient;
    
    public NetworkClient() {
        // 构建 OkHttpClient
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
            .addInterceptor(new SignatureInterceptor())
            .addInterceptor(new LoggingInterceptor());
            
        // callTimeout bounds the whole call end to end, so a slow transfer can fail at 60 s even
        // when each read stays within readTimeout.
        okHttpClient = builder
            .callTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build();
        
        // 构建 Retrofit
        retrofit = new Retrofit.Builder()
            .baseUrl(ModuleConfig.BASE_URL + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .build();
    }
}
