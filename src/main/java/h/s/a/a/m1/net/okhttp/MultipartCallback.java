/*
 * Handles OkHttp's result for a multipart upload on a worker thread. It posts both failures and
 * responses to the main thread through the processor held by its MultipartObserver.
 */
package h.s.a.a.m1.net.okhttp;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class MultipartCallback implements Callback {
    public final MultipartObserver observer;
    /**
     * Used only in the log line written when no callback is set.
     */
    public final Request request;

    public MultipartCallback(MultipartObserver observer, Request request) {
        this.observer = observer;
        this.request = request;
    }

    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException exception) {
        // 本质是个callback，再上面套了一层callback用于切换线程
        if (observer.callback == null) {
            LogUtils.e("Http-OkHttpProcessor", "callback is null " + request.toString());
            return;
        }

        // This anonymous Runnable does the same job GetFailureRunnable and PostFailureRunnable do
        // for the other request kinds: it reports errorCode -1 with the tip from errorMessageFor.
        observer.processor.handler.post(new Runnable() {
            @Override
            public void run() {
                MultipartObserver observerCpy = observer;
                observerCpy.callback.onFailure(OkHttpProcessor.errorCode,
                        OkHttpProcessor.errorMessageFor(observerCpy.processor, exception));
            }
        });
    }

    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response)
            throws IOException {
        boolean isSuccess = response.isSuccessful();
        // Stays empty when the response has no body, so deliverResult still runs with an empty
        // string.
        String body = "";
        if (response.body() != null) {
            try {
                body = response.body().string();
            } catch (IOException e) {
                // A failed body read is reported as a transport failure rather than with the HTTP
                // status.
                onFailure(call, e);
                return;
            }
            LogUtils.b("Http-OkHttpProcessor", " onResponse =" + response.toString());
            LogUtils.b("Http-OkHttpProcessor", " header =" + response.headers());
        }
        // Uploads have no login-path check, so uuid and uucToken are never added to their results.
        OkHttpProcessor.deliverResult(observer.processor, observer.callback, isSuccess,
                response.code(), body);
    }
}
