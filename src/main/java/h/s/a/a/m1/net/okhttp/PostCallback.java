/*
 * Handles OkHttp's result for a form POST on a worker thread. Failures are posted to the main
 * thread as a PostFailureRunnable. Responses are read here and passed to postResult; for the login
 * path, its uuid and uucToken response headers are passed along with them.
 */
package h.s.a.a.m1.net.okhttp;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import h.s.a.a.m1.net.api.ResponseCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class PostCallback implements Callback {
    public final OkHttpProcessor processor;
    public final ResponseCallback callback;
    /**
     * Kept so that onResponse can test its path and onFailure can log it.
     */
    public final Request request;

    public PostCallback(OkHttpProcessor processor, ResponseCallback callback, Request request) {
        this.processor = processor;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException exception) {
        // 本质是个callback，再上面套了一层callback用于切换线程
        if (callback == null) {
            LogUtils.e("Http-OkHttpProcessor", "callback is null " + request.toString());
            return;
        }
        // Because a null callback returned above, PostFailureRunnable can call the callback
        // without checking it.
        processor.handler.post(new PostFailureRunnable(this, exception));
    }

    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
        boolean isSuccess = response.isSuccessful();
        String body = "";
        if (response.body() != null) {
            try {
                body = response.body().string();
            } catch (IOException e) {
                // A failed body read becomes a transport failure with errorCode -1.
                onFailure(call, e);
                return;
            }
            LogUtils.b("Http-OkHttpProcessor", " onResponse =" + response.toString());
            LogUtils.b("Http-OkHttpProcessor", " header =" + response.headers());
        }
        // The encoded path must match exactly, so a trailing slash or an extra prefix takes the
        // plain branch. headers.get returns null for an absent header, and postResult then falls
        // back to plain delivery.
        if (request.url().encodedPath().equals("/uuc/user/login")) {
            Headers headers = response.headers();
            String uuid = headers.get("uuid");
            String uucToken = headers.get("uucToken");
            processor.postResult(callback, isSuccess, response.code(), body, uuid, uucToken);
        } else {
            OkHttpProcessor.deliverResult(processor, callback, isSuccess, response.code(), body);
        }

    }
}
