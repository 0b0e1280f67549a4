/*
 * Builds an OkHttpClient and Retrofit pair with the same settings as ApiClient: the same BASE_URL,
 * the same interceptor order, 5-second call and connect timeouts, connection retry, and Gson with
 * RxJava 2 adapters. Because its client comes from a fresh builder, it keeps its own connection
 * pool and dispatcher rather than sharing ApiClient's.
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

public class BackupApiClient {

    public static volatile BackupApiClient instance;

    public final OkHttpClient okHttpClient;

    /**
     * Services created from this retrofit send through okHttpClient above, so they inherit its
     * timeouts and interceptors.
     */
    public final Retrofit retrofit;

    public BackupApiClient() {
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
