/*
 * Builds one OkHttpClient and a Retrofit instance on top of it for the main BASE_URL. Every
 * request passes SignatureInterceptor and then LoggingInterceptor in that order. Each call is
 * capped at 5 seconds overall and 5 seconds for connecting. Responses are mapped with Gson, and
 * calls can be returned as RxJava 2 types.
 */
package network.client;

import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import app.net.interceptor.LoggingInterceptor;
import app.net.interceptor.SignatureInterceptor;

public class ApiClient {
    public static volatile ApiClient instance;

    public final OkHttpClient okHttpClient;

    public final Retrofit retrofit;

    public ApiClient() {
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new SignatureInterceptor("GET"))
                .addInterceptor(new LoggingInterceptor())
                .callTimeout(5, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(ModuleConfig.BASE_URL + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }
}
