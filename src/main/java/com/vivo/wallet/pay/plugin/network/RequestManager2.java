package com.vivo.wallet.pay.plugin.network;

import com.vivo.wallet.pay.plugin.network.interceptor.SecurityInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * The plug-in's HTTP client: starts form POSTs, encrypted by the security interceptor, and cancels
 * running requests by tag.
 */
public class RequestManager2 {
    private static final RequestManager2 INSTANCE = new RequestManager2();
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(new SecurityInterceptor())
            .build();

    public static RequestManager2 getInstance() {
        return INSTANCE;
    }

    public static PostRequestBuilder post() {
        return new PostRequestBuilder();
    }

    public PostRequestBuilder post(String url) {
        return new PostRequestBuilder().url(url);
    }

    OkHttpClient getClient() {
        return mClient;
    }

    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : mClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public void cancelRequest(String tag) {
        cancelTag(tag);
    }

    public void cancelByTag(String tag) {
        cancelTag(tag);
    }
}
