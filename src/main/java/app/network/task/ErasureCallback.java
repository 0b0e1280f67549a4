/*
 * Turns the OkHttp outcome of an erasure upload into one PaperErasureBean pushed to an RxJava
 * emitter, followed by completion. A failure whose request tag was recorded by
 * ErasureNetClient.cancelRequests is reported as an error instead. Other failures become a bean
 * with code -1 and a message chosen from the client's tips. A successful octet-stream body is
 * written to outputPath, and any other body is parsed as JSON into the bean, which then carries
 * the request's X-request-id header.
 */
package app.network.task;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.base.bean.PaperErasureBean;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import app.common.BitmapUtil;
import com.dorrador.bigbang.ocr.common.utils.JsonUtils;
import app.util2.StringBuilderUtils;

import io.reactivex.ObservableEmitter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

public class ErasureCallback implements Callback {

    /**
     * Shared with the owning client: its cancelledTags and error tips decide how failures are
     * reported.
     */
    public final ErasureNetClient client;
    public final ObservableEmitter emitter;
    public final String outputPath;

    public ErasureCallback(ErasureNetClient client, ObservableEmitter emitter, String outputPath) {
        this.client = client;
        this.emitter = emitter;
        this.outputPath = outputPath;
    }

    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException e) {
        if (call.request().tag() != null) {
            String tag = (String) call.request().tag();
            // A tag found here was cancelled through cancelRequests, so the subscriber gets
            // onError rather than an error bean.
            if (client.cancelledTags.contains(tag)) {
                LogUtils.info("PaperErasureNetUtils request and response failure by user cancel");
                this.emitter.onError(new Exception("failure cancel by user"));
                this.emitter.onComplete();
                call.cancel();
                return;
            }
        }

        PaperErasureBean result = new PaperErasureBean();
        result.setRequestId(call.request().header("X-request-id"));

        result.setCode(-1);
        LogUtils.e(StringBuilderUtils.newBuilderWith("失败原因：").append(e.getMessage()).toString());
        String desc = client.serverErrorTip;
        // Only unknown-host, connect and socket-timeout exceptions, or an exception whose message
        // contains "timeout" in any case, get the network tip. Everything else, including an
        // exception with an empty message, gets the server tip. For example, an IOException with
        // the message "Read Timeout" gets netErrorTip.
        if (!(e instanceof UnknownHostException) && !(e instanceof ConnectException) && !(e instanceof SocketTimeoutException) && ((TextUtils.isEmpty(e.getMessage())) || !e.getMessage().toLowerCase().contains("timeout"))) {
            result.setMsg(desc);
        } else {
            result.setMsg(client.netErrorTip);
        }

        this.emitter.onNext(result);
        this.emitter.onComplete();
        call.cancel();
    }

    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response) {
        PaperErasureBean result = new PaperErasureBean();
        ResponseBody body;
        MediaType mediaType;
        try {
            body = response.body();
            mediaType = body.contentType();
            if (response.isSuccessful()) {
                // Only the exact content type string application/octet-stream counts as image
                // bytes. A type that carries parameters, such as a charset, falls through to JSON
                // parsing.
                if ("application/octet-stream".equals(mediaType.toString())) {
                    long openGLStartTime = System.currentTimeMillis();
                    byte[] bitmap = response.body().bytes();
                    // The whole body is buffered in memory before writing, and any existing file
                    // at outputPath is overwritten.
                    FileOutputStream fos = new FileOutputStream(this.outputPath);
                    try {
                        fos.write(bitmap, 0, bitmap.length);
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                    BitmapUtil.recordGlideCacheTime();
                    result.setCode(0);
                    long openGLEndTime = System.currentTimeMillis();
                    // The elapsed time covers reading the body, writing the file and recording the
                    // cache time.
                    result.setSaveBitmapTimeMillis(openGLEndTime - openGLStartTime);
                } else {
                    String resultStr = body.string();
                    if (!TextUtils.isEmpty(resultStr)) {
                        // The server's JSON replaces the local bean entirely, so its code and
                        // message come from the server.
                        result = JsonUtils.fromJson(resultStr, PaperErasureBean.class);
                    } else {
                        result.setCode(response.code());
                        result.setMsg(response.message());
                    }
                }
            } else {
                result.setCode(response.code());
                result.setMsg(response.message());
            }
        } catch (Exception e) {
            result.setCode(-1);
            result.setMsg(e.getMessage());
        } finally {
            // The finally block emits exactly one result and then completes, whichever path was
            // taken.
            call.cancel();
            // the parsed JSON result may be null
            if (result != null) {
                result.setRequestId(call.request().header("X-request-id"));
            }
            this.emitter.onNext(result);
            this.emitter.onComplete();
        }
    }
}
