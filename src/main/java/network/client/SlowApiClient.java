/*
 * Builds an OkHttpClient and Retrofit pair on the main BASE_URL, like ApiClient, but with
 * 10-second call and connect timeouts. A call made through it may therefore run for up to 10
 * seconds in total before failing, twice the limit of the other clients.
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

public class SlowApiClient {
    public static volatile SlowApiClient instance;

    public final OkHttpClient okHttpClient;

    public final Retrofit retrofit;

    public SlowApiClient() {
        // callTimeout bounds the whole call, including connecting, sending, waiting, reading the
        // body and any retries, so the total never exceeds 10 seconds even when connecting is
        // slow.
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new SignatureInterceptor("GET"))
                .addInterceptor(new LoggingInterceptor())
                .callTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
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
