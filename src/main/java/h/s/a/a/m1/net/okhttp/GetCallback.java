/*
 * Receives OkHttp's result for a GET on an OkHttp worker thread and hands it to the main thread.
 * Transport failures go through GetFailureRunnable, and responses go through
 * OkHttpProcessor.deliverResult.
 */
package h.s.a.a.m1.net.okhttp;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import h.s.a.a.m1.net.api.ResponseCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * 本质是个callback，再上面套了一层callback用于切换线程
 */
public class GetCallback implements Callback {
    public final OkHttpProcessor processor;
    public final ResponseCallback callback;

    public GetCallback(OkHttpProcessor processor, ResponseCallback callback) {
        this.processor = processor;
        this.callback = callback;
    }

    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException exception) {
        // A null callback is dropped here, so GetFailureRunnable can call the callback without
        // checking it.
        if (callback == null) {
            LogUtils.b("Http-OkHttpProcessor", " onFailure callback isNull");
            return;
        }
        processor.handler.post(new GetFailureRunnable(this, exception));
    }

    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
        // These log lines only read the declared length and the body object's toString, so the
        // body stream is still unread for the string() call below.
        LogUtils.b("Http-OkHttpProcessor", "onResponse length=" + response.body().contentLength());
        LogUtils.b("Http-OkHttpProcessor", "onResponse body=" + response.body().toString());

        boolean isSuccess = response.isSuccessful();
        int statusCode = response.code();
        String s;
        try {
            // A failed body read is routed to onFailure. The caller then sees errorCode -1 with a
            // tip instead of the HTTP status.
            s = response.body().string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        OkHttpProcessor.deliverResult(processor, callback, isSuccess, statusCode, s);
    }
}
