/*
 * Holds the shared OkHttp client and, per instance, a Handler, the request URL and two user-facing
 * error messages. pickErrorMessage logs an IOException and maps it to one of those messages.
 * postResponse wraps a finished response in a ResponseDispatchTask and posts it to the handler, so
 * handler must be set before the first response arrives.
 */
package network;

import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLPeerUnverifiedException;

import app.log2.Logger;
import app.result.ResultCallback;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public final class HttpProcessor {
    public static OkHttpClient client;
    public static final MediaType binaryMediaType;
    /**
     * Fixed code that FailureNotifier passes to ResultCallback.onFailed.
     */
    public static final int errorCode = -1;
    public Handler handler;
    public String requestUrl;
    public String timeoutErrorMessage;
    public String unknownErrorMessage;

    static {
        MediaType.parse("image/jpeg");
        binaryMediaType = MediaType.parse("application/octet-stream");
    }

    public static String pickErrorMessage(HttpProcessor httpProcessor, IOException e) {
        httpProcessor.getClass();
        Logger.logErrorArgs("失败原因：" + e.getMessage());
        // Unknown host, refused connection, socket timeout, an unverified SSL peer, or a message
        // containing "timeout" in any case (for example "Connect Timeout") all pick
        // timeoutErrorMessage. Anything else picks unknownErrorMessage.
        return ((e instanceof UnknownHostException) || (e instanceof ConnectException) || (e instanceof SocketTimeoutException) || (e instanceof SSLPeerUnverifiedException) || (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().toLowerCase().contains("timeout"))) ? httpProcessor.timeoutErrorMessage : httpProcessor.unknownErrorMessage;
    }

    public final void postResponse(ResultCallback callback, boolean success, int code, String body, String uuid, String uucToken) {
        // A null handler throws NullPointerException here, on OkHttp's callback thread.
        this.handler.post(new ResponseDispatchTask(this, success, callback, uuid, uucToken, body, code));
    }
}
