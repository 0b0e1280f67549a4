package handler;

import com.dorrador.bigbang.ocr.common.net.uploader.TranslationClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * TranslationClient.translate's request (mode 1): posts the form fields and the files (paths or
 * File objects, each as a "files" part) to the url as multipart/form-data on the client's
 * OkHttp client, and emits the response text; a failed call or non-2xx answer is an error.
 */
public final class TranslationErasureHandler implements ObservableOnSubscribe<String> {
    public final TranslationClient client;
    public final HashMap params;
    public final ArrayList files;
    public final String url;
    public final int mode;

    public TranslationErasureHandler(TranslationClient client, HashMap params, ArrayList files, String url, int mode) {
        this.client = client;
        this.params = params;
        this.files = files;
        this.url = url;
        this.mode = mode;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Object o : params.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                body.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        if (files != null) {
            for (Object item : files) {
                File file = item instanceof File ? (File) item : new File(String.valueOf(item));
                if (file.exists()) {
                    body.addFormDataPart("files", file.getName(), RequestBody.create(TranslationClient.OCTET_STREAM, file));
                }
            }
        }
        Request request = new Request.Builder().url(url).tag(url).post(body.build()).build();
        client.activeTags.add(url);
        try (Response response = client.httpClient.newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            if (response.isSuccessful() && responseBody != null) {
                emitter.onNext(responseBody.string());
                emitter.onComplete();
            } else {
                emitter.onError(new IOException("HTTP " + response.code() + " for " + url));
            }
        } finally {
            client.activeTags.remove(url);
        }
    }
}
