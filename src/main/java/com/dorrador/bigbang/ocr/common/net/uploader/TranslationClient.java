/*
 * Holds one shared OkHttpClient with signing, optional logging and refresh interceptors, and
 * starts translation requests as Rx pipelines. translate builds an Observable from a
 * TranslationErasureHandler given the header map, the parts and the type. It runs that Observable
 * on the IO scheduler and delivers the outcome on the Android main thread to a
 * TranslationObserver. The observer forwards success or failure to callback, and ProgressSink
 * reads the same field to report upload progress.
 */
package com.dorrador.bigbang.ocr.common.net.uploader;

import com.dorrador.bigbang.ocr.common.net.interceptor.ConditionalInterceptor;
import com.dorrador.bigbang.ocr.common.net.interceptor.RefreshInterceptor;
import com.dorrador.bigbang.ocr.common.net.interceptor.SignatureInterceptor;
import handler.TranslationErasureHandler;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public final class TranslationClient {

    public static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile TranslationClient instance;

    public final OkHttpClient httpClient;

    public final HashSet activeTags = new HashSet<>();

    /**
     * Read when results or progress arrive rather than when translate is called; while it is null,
     * both are dropped.
     */
    public TranslationCallback callback;

    public TranslationClient() {
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(new SignatureInterceptor())
                .addInterceptor(new ConditionalInterceptor())
                .callTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new RefreshInterceptor())
                // 添加重试机制
                .retryOnConnectionFailure(true)
                .build();

    }

    public static TranslationClient getInstance() {
        if (instance == null) {
            synchronized (TranslationClient.class) {
                if (instance == null) {
                    instance = new TranslationClient();
                }
            }
        }
        return instance;
    }

    public void translate(String translateType, HashMap headerMap, ArrayList parts) {
        // The observer's key 0 selects a branch that does the same as its default, so the
        // callbacks do not depend on that value.
        Observable.create(new TranslationErasureHandler(this, headerMap, parts, translateType, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TranslationObserver(this, 0));
    }

}
