/*
 * OkHttp callback that bridges one request into an RxJava emitter. A response body is emitted as
 * one string and then completion, and a failure becomes onError. If the request tag was recorded
 * in the recognizer's canceledTags, the failure carries a fixed cancellation message instead of
 * the I/O error.
 */
package app.api.banner;

import androidx.annotation.NonNull;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.ObservableEmitter;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import app.util2.AppUtils;

public class RecognitionCallback implements Callback {
    public final RecognitionNetUtils recognizer;
    public final ObservableEmitter emitter;

    public RecognitionCallback(RecognitionNetUtils recognizer, ObservableEmitter emitter) {
        this.recognizer = recognizer;
        this.emitter = emitter;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        LogUtils.b(AppUtils.newBuilderWith("RecognitionNetUtils enqueue 01 request and response failure and msg is =")
                .append(e.getMessage()).toString());
        // The tag is cast to String, so requests routed here must be tagged with strings.
        if(call.request().tag() != null) {
            String reqTag = (String)call.request().tag();
            // A tag in canceledTags means cancelRequests cancelled this call, so the failure is
            // reported as a user cancellation.
            if(recognizer.canceledTags.contains(reqTag)) {
                LogUtils.b("RecognitionNetUtils enqueue 01 request and response failure by user cancel");
                emitter.onError(new Exception("failure cancel by user"));
                emitter.onComplete();
                call.cancel();
                return;
            }
        }
        LogUtils.b("RecognitionNetUtils onError");
        emitter.onError(e);
        emitter.onComplete();
        call.cancel();
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        LogUtils.b("RecognitionNetUtils enqueue 01 request and get response");
        if (response.body() != null) {
            String resp;
            try {
                resp = Objects.requireNonNull(response.body()).string();
            } catch (IOException e) {
                // A body read error goes through onFailure, so the subscriber gets an error and
                // the call is still cancelled there.
                onFailure(call, e);
                return;
            }
            emitter.onNext(resp);
            emitter.onComplete();
        }
        call.cancel();
    }
}
