/*
 * Runs on a ThreadManager thread to send one chunk of a batch. It serializes the JSON body and
 * posts it to the URL, tagged with the chunk tag. The call is enqueued on BatchTranslator's client
 * with a TranslationResponseCallback that shares the batch's results map and counter.
 */
package com.dorrador.bigbang.ocr.common.net.uploader;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 发送单个分块的翻译请求
 */

public final class TranslationRequestTask implements Runnable {

    public final BatchTranslator client;

    public final JsonObject jsonBody;

    public final String tag;

    public final String url;

    public final HashMap results;

    public final AtomicInteger counter;

    public final int total;

    public TranslationRequestTask(BatchTranslator client, JsonObject jsonBody, String tag, String url,
                                  HashMap results, AtomicInteger counter, int total) {
        this.client = client;
        this.jsonBody = jsonBody;
        this.tag = tag;
        this.url = url;
        this.results = results;
        this.counter = counter;
        this.total = total;
    }

    @Override
    public void run() {
        // String.valueOf turns the JsonObject into its JSON text, sent as UTF-8 JSON.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"),
                String.valueOf(jsonBody)
        );
        Request.Builder builder = new Request.Builder();
        builder.tag(tag);
        // The tag is recorded before the call is enqueued, so cancelAll can match it as soon as
        // the call is queued.
        client.pendingTags.add(tag);
        builder.url(url);
        builder.post(body);
        Request request = builder.build();
        // enqueue returns at once; OkHttp calls the callback later on its own dispatcher threads.
        client.httpClient.newCall(request).enqueue(new TranslationResponseCallback(client, results, counter, total));
    }
}
