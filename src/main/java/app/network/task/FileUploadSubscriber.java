/*
 * Performs one multipart form upload of a single file plus string fields when its Observable is
 * subscribed, and reports progress to ImageUploader's listener while the body is written. The
 * request is tagged, and the tag is removed from ImageUploader.cancelledTags beforehand. The
 * OkHttp callback emits the response text and completes for a 2xx status. Other statuses and body
 * read failures emit an IOException.
 */
package app.network.task;

import app.net.interceptor.ProgressRequestBody;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FileUploadSubscriber implements ObservableOnSubscribe<String> {
    public final Map params;
    public final ImageUploader uploader;
    public final File file;
    public final String fieldName;
    public final String url;
    public final Object tag;

    public FileUploadSubscriber(ImageUploader uploader, Map params, File file, String fieldName, String url, Object tag) {
        this.uploader = uploader;
        this.params = params;
        this.file = file;
        this.fieldName = fieldName;
        this.url = url;
        this.tag = tag;
    }

    @Override
    public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
        // 创建一个使用 multipart/form-data类型的通过表单上传文件的请求
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        // A null params map or a null file simply leaves that part out, so the body can hold only
        // fields, only the file, or nothing.
        if (null != params) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                // Values are cast to String, so a value of another type throws ClassCastException
                // inside subscribe, and RxJava routes that to onError.
                multipartBuilder.addFormDataPart(key, (String) params.get(key));
            }
        }
        if (null != file) {
            multipartBuilder.addFormDataPart(fieldName, file.getName(),
                    RequestBody.create(ImageUploader.octetStreamType, file));
        }

        // 创建RequestBody
        RequestBody requestBody = new ProgressRequestBody(multipartBuilder.build(), new ProgressRequestBody.ProgressListener() {
            public void onProgress(long hasWrittenLen, long totalLen, boolean hasFinish) {
                // 上传进度回调
                if (null != FileUploadSubscriber.this.uploader.listener) {
                    FileUploadSubscriber.this.uploader.listener.onProgress(hasWrittenLen, totalLen);
                }
            }
        });

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.tag(tag);
        // Clearing the tag first keeps an earlier cancellation under the same tag from marking
        // this new request as cancelled.
        uploader.cancelledTags.remove(tag);
        requestBuilder.post(requestBody);
        Request request = requestBuilder.build();

        uploader.httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                emitter.onError(e);
                emitter.onComplete();
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a 2xx body goes to onNext; any other status goes to onError.
                if (!response.isSuccessful()) {
                    // Closing the unread response releases its connection before the error is
                    // emitted.
                    response.close();
                    emitter.onError(new IOException("HTTP " + response.code()));
                    return;
                }
                String result;
                try {
                    result = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                emitter.onNext(result);
                emitter.onComplete();
                call.cancel();
            }
        });

    }
}
