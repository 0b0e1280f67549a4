/*
 * Receives OkHttp's asynchronous results for one request and passes them to the HttpProcessor's
 * handler. On a transport failure it posts a TaskRunnable that carries the exception: kind 3 in
 * mode 0, kind 4 otherwise. If no ResultCallback was given, it only logs. On a response it reads
 * the whole body into a string and, for the login path only, also reads the uuid and uucToken
 * headers. It then passes the success flag, status code and body to HttpProcessor.postResponse,
 * which posts a ResponseDispatchTask to the same handler.
 */
package network;

import java.io.IOException;
import java.util.Objects;

import app.card.TaskRunnable;
import app.log2.Logger;
import app.result.ResultCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

public final class OkHttpCallback implements Callback {
    public final ResultCallback callback;
    public final HttpProcessor processor;
    public final Request request;
    /**
     * Selects the TaskRunnable kind used on failure: 3 for mode 0, 4 for any other value.
     */
    public final int mode;

    public OkHttpCallback(HttpProcessor processor, ResultCallback callback, Request request, int mode) {
        this.mode = mode;
        this.processor = processor;
        this.callback = callback;
        this.request = request;
    }

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException e) {
        switch (mode) {
            case 0:
                ResultCallback resultCallback = this.callback;
                if (resultCallback != null) {
                    // Posting moves the failure report off OkHttp's dispatcher thread onto the
                    // thread the processor's handler serves.
                    this.processor.handler.post(new TaskRunnable(3, this, e, false));
                    return;
                }
                // With no callback there is nobody to notify, so the failure is only logged along
                // with the request.
                Logger.logErrorArgs("Http-OkHttpProcessor", "callback is null " + this.request.toString());
                return;
            default:
                ResultCallback resultCallback2 = this.callback;
                if (resultCallback2 != null) {
                    this.processor.handler.post(new TaskRunnable(4, this, e, false));
                    return;
                }
                Logger.logErrorArgs("Http-OkHttpProcessor", "callback is null " + this.request.toString());
                return;
        }
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, final Response response) throws IOException {
        switch (mode) {
        case 0:
            // Read before the body is consumed. It is true for status codes 200 to 299.
            final boolean isSuccessful = response.isSuccessful();
            String string = "";

            if (response.body() != null) {
                try {
                    // string() reads the whole body into memory and closes it, so it can be called
                    // only once per response.
                    string = response.body().string();
                } catch (IOException e) {
                    // A body that fails to read goes down the same path as a failed call, and no
                    // response is posted.
                    onFailure(call, e);
                    return;
                }
                response.toString();
                Objects.toString(response.headers());
            }

            final String finalBody = string;
            // Only the login path forwards the uuid and uucToken headers. headers.get returns null
            // for a missing one, and ResponseDispatchTask merges them into the body only when both
            // are non-empty.
            if (this.request.url().encodedPath().equals("/uuc/user/login")) {
                Headers headers = response.headers();
                String uuid = headers.get("uuid");
                String uucToken = headers.get("uucToken");
                int code = response.code();
                this.processor.postResponse(this.callback, isSuccessful, code, finalBody, uuid, uucToken);
                return;
            } else if (this.request.url().encodedPath().equals("/v2/refresh_token")) {
                int code = response.code();
                this.processor.postResponse(this.callback, isSuccessful, code, finalBody, "", "");
                return;
            } else {
                int code = response.code();
                this.processor.postResponse(this.callback, isSuccessful, code, finalBody, "", "");
                return;
            }
        // Same steps as mode 0. Here the refresh-token path falls into the general branch.
        default:
            final boolean isSuccessful2 = response.isSuccessful();
            String string2 = "";
            if (response.body() != null) {
                try {
                    string2 = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                response.toString();
                Objects.toString(response.headers());
            }

            final String finalBody2 = string2;
            if (this.request.url().encodedPath().equals("/uuc/user/login")) {
                Headers headers = response.headers();
                String uuid = headers.get("uuid");
                String uucToken = headers.get("uucToken");
                int code = response.code();
                this.processor.postResponse(this.callback, isSuccessful2, code, finalBody2, uuid, uucToken);
                return;
            } else {
                int code = response.code();
                this.processor.postResponse(this.callback, isSuccessful2, code, finalBody2, "", "");
                return;
            }
        }
    }
}
