/*
 * Handles the reply to one chunk request of a BatchTranslator batch. Each reply body is stored in
 * the shared map under the index parsed from the request tag. The callback whose increment brings
 * the shared counter to total parses every stored reply in index order and joins the first
 * translation of each. It then posts one combined result to the listener through ThreadUtils.
 * Network, read and parse failures report onError unless the batch was cancelled.
 */
package com.dorrador.bigbang.ocr.common.net.uploader;

import com.dorrador.bigbang.ocr.common.base.bean.MultiTranslationResults;
import com.dorrador.bigbang.ocr.common.base.bean.SingleTranslationResult;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 接口请求结果的回调解析
 */

public final class TranslationResponseCallback implements Callback {

    public final BatchTranslator client;

    public final HashMap results;

    public final AtomicInteger counter;

    public final int total;

    public TranslationResponseCallback(BatchTranslator client, HashMap results, AtomicInteger counter, int total) {
        this.client = client;
        this.results = results;
        this.counter = counter;
        this.total = total;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        call.cancel();
        // A failed chunk never increments the counter, so its batch never reaches total and
        // produces no combined result.
        if (!client.cancelled) {
            client.listener.onError();
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A failed body read is reported through onFailure.
        String data;
        try {
            data = response.body().string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        try {
            String request = (String) call.request().tag();
            if (request != null) {
                // For the tag translation_calling_2 the text after the last underscore is 2, so
                // the body is stored at key 2.
                String index = request.substring(request.lastIndexOf("_") + 1);
                synchronized (results) {
                    results.put(Integer.parseInt(index), data);
                }
            }
            // addAndGet lets exactly one callback see the count equal total. With 3 chunks,
            // whichever reply arrives third does the joining, whatever the arrival order.
            if (counter.addAndGet(1) == total) {
                StringBuilder resultBuilder = new StringBuilder();
                SingleTranslationResult tmp = new SingleTranslationResult();

                String from = null;
                String to = null;
                for (int i = 0; i < total; i++) {
                    String chunkResult = (String) results.get(i);
                    // A missing reply or an empty result list throws and ends in onError. The from
                    // and to values kept are those of the last chunk.
                    MultiTranslationResults chunkMultiResult = client.gson.fromJson(chunkResult,
                            new TranslationNetUtils$1$1().getType()
                    );
                    SingleTranslationResult chunk = chunkMultiResult.getResult().get(0);
                    resultBuilder.append(chunk.getTranslation());
                    from = chunk.getFrom();
                    to = chunk.getTo();
                }
                tmp.setFrom(from);
                tmp.setTo(to);
                tmp.setTranslation(resultBuilder.toString());
                // The listener is called through ThreadUtils.post rather than directly on this
                // OkHttp thread.
                ThreadUtils.post(() -> client.listener.onResult(tmp));
            }

            call.cancel();
        } catch (Exception ex) {
            if (!client.cancelled) {
                client.listener.onError();
            }
        }
    }
}
