/*
 * Builds an OkHttpClient and Retrofit pair pointed at CONFIG_BASE_URL instead of BASE_URL. Its
 * interceptor order, 5-second call and connect timeouts, retry setting, Gson converter and RxJava
 * 2 adapter otherwise match ApiClient, so only the host differs.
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

public class ConfigApiClient {
    public static volatile ConfigApiClient instance;

    public final OkHttpClient okHttpClient;

    public final Retrofit retrofit;

    public ConfigApiClient() {
        // retryOnConnectionFailure lets OkHttp retry quietly after some connection problems. Those
        // retries still count against the 5-second callTimeout.
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new SignatureInterceptor("GET"))
                .addInterceptor(new LoggingInterceptor())
                .callTimeout(5, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(ModuleConfig.CONFIG_BASE_URL + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }
}
