/*
 * Builds a multipart POST request when subscribed, on whichever scheduler runs the subscription,
 * emits it as the only item and then completes. OkHttpProcessor.postMultipart subscribes it on the
 * io scheduler, and MultipartObserver sends the emitted request.
 */
package h.s.a.a.m1.net.okhttp;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 生成文件上传的请求体
 */
public final class MultipartBodyFactory implements ObservableOnSubscribe {
    public final String url;

    public final Map params;

    /**
     * fileBytes and fileNames are paired by index, so fileNames needs at least as many entries as
     * fileBytes.
     */
    public final ArrayList fileBytes;

    public final ArrayList fileNames;

    /**
     * Form field name that every file part is sent under.
     */
    public final String fileKey;

    public MultipartBodyFactory(String url, Map params, ArrayList fileBytes, ArrayList fileNames,
            String fileKey) {
        this.url = url;
        this.params = params;
        this.fileBytes = fileBytes;
        this.fileNames = fileNames;
        this.fileKey = fileKey;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        MultipartBody.Builder formBuilder = new MultipartBody.Builder();
        formBuilder.setType(MultipartBody.FORM);
        if (params != null) {
            for (Object it : params.keySet()) {
                String key = (String) it;
                Object value = params.get(it);
                // Each value is sent as its toString text, so values of any type are accepted, but
                // a value must not be null.
                formBuilder.addFormDataPart(key, value.toString());
            }
        }
        // These two fixed text fields follow the caller's params in every upload body.
        formBuilder.addFormDataPart("businessid", "BUSINESS_ID_PLACEHOLDER");
        formBuilder.addFormDataPart("sessid", "oral");
        int sumSize = 0;
        // Files are attached only when both lists are non-null. Otherwise the body carries only
        // the text fields.
        if (fileBytes != null && fileNames != null) {
            int it = fileBytes.size();
            for (int i = 0; i < it; i++) {
                byte[] byteArray = (byte[]) fileBytes.get(i);
                // sumSize counts bytes, and the division by 1048576 (2^20) logs it in megabytes.
                // For example, two 524288-byte files log 1.0.
                sumSize += byteArray.length;
                formBuilder.addFormDataPart(fileKey, (String) fileNames.get(i),
                        RequestBody.create(OkHttpProcessor.octetStreamType, (byte[]) fileBytes.get(i)));
            }
            // 总大小以MB输出
            LogUtils.b("postForOralCorrection sumSize: " + sumSize / 1048576.0F);
        }
        builder.post(formBuilder.build());
        Request request = builder.build();
        // Exactly one request is emitted per subscription.
        emitter.onNext(request);
        emitter.onComplete();
    }
}
