/*
 * Runnable that posts a JSON object to a URL on RecognitionClient's OkHttp client. It tags the
 * request and records the tag in the client's tags, then leaves the response to
 * BatchResponseCallback together with the callback map and the shared retry counter.
 */
package app.network.task;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class JsonRequestTask implements Runnable {
    public final RecognitionClient owner;
    public final JsonObject body;
    public final String tag;
    public final String url;
    public final Map callbacks;
    public final AtomicInteger retryCount;
    public final int maxRetries;



    public JsonRequestTask(RecognitionClient owner, JsonObject body, String tag, String url, Map callbacks, AtomicInteger retryCount, int maxRetries) {
        this.owner = owner;
        this.body = body;
        this.tag = tag;
        this.url = url;
        this.callbacks = callbacks;
        this.retryCount = retryCount;
        this.maxRetries = maxRetries;
    }

    @Override
    public final void run() {
        RecognitionClient owner = this.owner;
        JsonObject body = this.body;
        String tag = this.tag;
        String url = this.url;
        Map callbacks = this.callbacks;
        AtomicInteger retryCount = this.retryCount;
        int maxRetries = this.maxRetries;

        // String.valueOf turns the JsonObject into its JSON text; a null body would send the text
        // "null".
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), String.valueOf(body));

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.tag(tag);
        // The tag is recorded before the call is enqueued, so it is already present when the
        // response callback runs.
        owner.tags.add(tag);
        requestBuilder.url(url);
        requestBuilder.post(requestBody);

        Request request = requestBuilder.build();
        // The same AtomicInteger reference is passed on, so the callback and the creator of this
        // task read and update one count, checked against maxRetries.
        owner.client.newCall(request).enqueue(
                new BatchResponseCallback(owner, callbacks, retryCount, maxRetries));

    }



}
