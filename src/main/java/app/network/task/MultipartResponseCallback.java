/*
 * Turns a multipart HTTP reply into a translated-photo result on an RxJava emitter. onResponse
 * takes the boundary from the Content-Type header, and parseMultipart splits the body into an
 * "image" part kept as bytes and a "text" part decoded as UTF-8. The text is parsed into a
 * PhotoTranslateTextBean, and the image is decoded and saved as JPEG at savePath before the bean
 * is emitted. Non-2xx replies and any exception become onError, and every path ends by cancelling
 * the call and completing the emitter.
 */
package app.network.task;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.base.bean.PhotoTranslateTextBean;
import com.dorrador.bigbang.ocr.common.net.bean.RspMsg;
import com.dorrador.bigbang.ocr.common.utils.MultipartStream;
import com.dorrador.bigbang.ocr.common.utils.R;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import app.util2.AppUtils;
import app.common.BitmapUtil;
import com.dorrador.bigbang.ocr.common.utils.JsonUtils;
import app.common.KeyValueParser;
import app.common.FileUtils;
import net.jalvovia.HeaderProvider;

import io.reactivex.ObservableEmitter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class MultipartResponseCallback implements Callback {

    public final ObservableEmitter emitter;
    /**
     * File the decoded reply image is written to before the bean is emitted, so a subscriber can
     * read it on onNext.
     */
    public final String savePath;

    public MultipartResponseCallback(HttpClientHolder client, ObservableEmitter emitter,
                                     String path) {
        this.emitter = emitter;
        this.savePath = path;
    }

    /**
     * Returns at most two entries: "image" as byte[] and "text" as String. Parts with other names
     * are dropped, and a later part with the same name replaces an earlier one. The input stream
     * is closed on every exit, including failure.
     */
    public Map<String, Object> parseMultipart(InputStream inputStream, byte[] boundary)
            throws IOException {
        Map<String, Object> fields = new HashMap<>();

        MultipartStream multipartStream = new MultipartStream(inputStream, boundary);
        try {
            // False when no first boundary is found, which leaves the map empty.
            boolean nextPart = multipartStream.skipPreamble();
            while (nextPart) {
                String headersText = multipartStream.readHeaders();
                HeaderProvider headerProvider = AppUtils.parseHeaders(headersText);
                AppUtils.getFileName(headerProvider);
                String headerField = "Content-disposition";
                String value = headerProvider.getHeader(headerField);
                String fieldValue = null;
                // Only form-data dispositions are named; KeyValueParser splits the value on ';'
                // with lower-cased keys, and the trimmed name entry picks the field.
                if (value != null && value.toLowerCase(Locale.ENGLISH).startsWith("form-data")) {
                    KeyValueParser parser = new KeyValueParser();
                    parser.lowerCaseNames = true;
                    Map<String, String> kvs = parser.parse(value, ';');
                    String name = "name";
                    String name1 = kvs.get(name);
                    if (name1 != null) {
                        fieldValue = name1.trim();
                    }
                }
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // The body is read even for unnamed parts so the stream advances to the next
                // boundary.
                multipartStream.readBodyData(byteArrayOutputStream);
                if (fieldValue != null) {
                    if (TextUtils.equals(fieldValue, "image")) {
                        fields.put(fieldValue, byteArrayOutputStream.toByteArray());
                    } else if (TextUtils.equals(fieldValue, "text")) {
                        String string = new String(byteArrayOutputStream.toByteArray(), "UTF-8");
                        fields.put(fieldValue, string);
                    }
                }
                // True while another part follows; false ends the loop after the closing boundary.
                nextPart = multipartStream.readBoundary();
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LogUtils.e("MultipartResponseUtil extractResponse error:  " + e);
                }
            }
        }

        return fields;
    }

    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException e) {
        // The emitter ignores onComplete after onError, so only the error reaches subscribers.
        emitter.onError(e);
        emitter.onComplete();
        call.cancel();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response) {
        try {
            if (response.isSuccessful() && response.body() != null) {
                InputStream inputStream = response.body().byteStream();
                String contentType = response.headers().get("Content-Type");
                String boundary = AppUtils.getMultipartBoundary(contentType);
                Map<String, Object> fields =
                        parseMultipart(inputStream, boundary.getBytes());
                // A missing part leaves its value null; any exception from parsing, decoding or
                // saving is caught below and emitted as onError.
                String text = (String) fields.get("text");
                byte[] image = (byte[]) fields.get("image");
                PhotoTranslateTextBean bean = JsonUtils.parseJson(text, PhotoTranslateTextBean.class);
                BitmapUtil.saveBitmapJpg(BitmapUtil.decodeByteArray(image), savePath);
                emitter.onNext(bean);
            } else if (response.body() != null) {
                //非2XX情况，根据接口返回看是否需要读取Response Body
                String text = response.body().string();
                // An empty error body emits an error carrying the response message.
                if (!TextUtils.isEmpty(text)) {
                    // The server code and message are only logged; the user-facing text depends on
                    // whether the network is available.
                    RspMsg rspMsg = JsonUtils.parseJson(text, RspMsg.class);
                    LogUtils.log("getNetworkErrMsg error:", Boolean.TRUE, rspMsg.code + " " + rspMsg.msg);
                    String errMsg;
                    if (!FileUtils.isNetworkAvailable()) {
                        errMsg = AppUtils.application.getString(R.string.sync_no_net_tip);
                    } else {
                        errMsg = AppUtils.application.getString(R.string.sync_server_error_tip);
                    }
                    emitter.onError(new Throwable(errMsg));
                } else {
                    emitter.onError(new Throwable(response.message()));
                }
            } else {
                // With no body at all, the HTTP reason phrase is the error.
                emitter.onError(new Throwable(response.message()));
            }
        } catch (Exception e) {
            emitter.onError(e);
        } finally {
            // Runs on every path; after onNext this completes the stream, and after onError the
            // emitter ignores it.
            call.cancel();
            emitter.onComplete();
        }
    }
}
