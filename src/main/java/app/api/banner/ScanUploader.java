/*
 * Prepares one scanned page for recognition and posts it as a multipart form; the result arrives
 * asynchronously through RecognitionCallback. subscribe reads the page's temp image, rotates it by
 * the scan angle, then scales and JPEG-encodes it. It builds a form holding recg_type and one img
 * part named by the image id. Timing fields and canceledTags live on the RecognitionNetUtils
 * instance, so every upload through that instance shares them. Decode or rotate failures end the
 * stream with onError.
 */
package app.api.banner;

import android.graphics.Bitmap;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.protocol.UploadImgAndRecognizeRequest;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import app.common.BitmapUtil;
import app.util2.AppUtils;
import app.util2.StringBuilderUtils;

public final class ScanUploader implements ObservableOnSubscribe {

    /**
     * Holds the HTTP client, the canceledTags set and the timing fields written during subscribe.
     */
    public final RecognitionNetUtils uploader;
    public final ScanFile scanFile;
    public final String recognizeType;
    /**
     * Attached to the OkHttp request through tag() and removed from uploader.canceledTags just
     * before the request is built.
     */
    public final Object tag;

    public ScanUploader(RecognitionNetUtils recognitionNetUtils, ScanFile scanFile, String recognizeType, Object tag) {
        this.uploader = recognitionNetUtils;
        this.scanFile = scanFile;
        this.recognizeType = recognizeType;
        this.tag = tag;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        RecognitionNetUtils uploader = this.uploader;
        // Timing restarts per upload: totalUploadTime is reset and startTime marks when this
        // subscription began.
        uploader.totalUploadTime = 0L;
        uploader.startTime = System.currentTimeMillis();
        // A separate local start point, used below to measure only image preparation and request
        // building.
        long currentTimeMillis = System.currentTimeMillis();
        long createTime = scanFile.getCreateTime();
        String fileName = scanFile.getFileName();
        StringBuilder pathBuilder = new StringBuilder();
        // AppUtils.appendRootDirPath fills pathBuilder from createTime and the /tempPath/ segment;
        // the scan's file name is appended next to form the full temp path.
        AppUtils.appendRootDirPath("fileContentsManager().rootDir", pathBuilder, '/', createTime, "/tempPath/");
        String path = pathBuilder.append(fileName).toString();
        Bitmap bitmap = BitmapUtil.decodeFile(path);
        if (bitmap == null) {
            LogUtils.e(AppUtils.concatTwo("can not decode temp path bitmap: ", path));
            emitter.onError(new Throwable("can not decode temp path bitmap"));
            emitter.onComplete();
            return;
        }
        Bitmap rotated = BitmapUtil.rotateBitmapCentered(bitmap, scanFile.getAngle());
        ArrayList images = new ArrayList<>();
        if (rotated == null) {
            LogUtils.e(AppUtils.concatTwo("failed to rotate temp path bitmap: ", path));
            emitter.onError(new Throwable("failed to rotate temp path bitmap"));
            emitter.onComplete();
            return;
        } else {
            // rotateBitmapCentered may return the same bitmap. The source is recycled only when a
            // new one was made, so the bitmap still in use is not freed.
            if (bitmap != rotated) {
                BitmapUtil.recycle(bitmap);
            }
            // Only the JPEG bytes are kept, so the rotated bitmap is recycled right after encoding
            // and its pixels are freed before the upload.
            images.add(RecognitionNetUtils.toJpegBytes(RecognitionNetUtils.scaleBitmap(rotated)));
            BitmapUtil.recycle(rotated);
        }
        // imageIds must stay index-aligned with images, because the loop below pairs
        // imageIds.get(i) with images.get(i); fileNames is used only for logging.
        ArrayList fileNames = new ArrayList<>();
        ArrayList imageIds = new ArrayList<>();
        fileNames.add(scanFile.getFileName());
        imageIds.add(scanFile.getImageId());
        LogUtils.d(AppUtils.concatList("call OcrManager with file:", fileNames));
        UploadImgAndRecognizeRequest request = new UploadImgAndRecognizeRequest();
        HashMap params = AppUtils.singletonMap("recg_type", recognizeType);
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        // requireNonNull makes a null form value fail with NullPointerException before any request
        // is sent.
        for (String key : (Set<String>) params.keySet()) {
            Object value = params.get(key);
            Objects.requireNonNull(value);
            multipartBuilder.addFormDataPart(key, (String) value);
        }
        int size = images.size();
        for (int i = 0; i < size; i++) {
            // The image id serves as the part's filename, and the JPEG bytes are sent as
            // octet-stream content.
            multipartBuilder.addFormDataPart("img", (String) imageIds.get(i),
                    RequestBody.create(RecognitionNetUtils.OCTET_STREAM, (byte[]) images.get(i)));
            LogUtils.d(StringBuilderUtils.newBuilderWith("\u6253\u5370  ").append((String) imageIds.get(i)).toString());
        }
        MultipartBody body = multipartBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(request.getUrl());
        requestBuilder.tag(tag);
        uploader.canceledTags.remove(tag);
        requestBuilder.post(body);
        Request httpRequest = requestBuilder.build();
        // Holds preparation time only, counted from the local start; enqueue returns at once, so
        // network time is not included.
        uploader.totalUploadTime = System.currentTimeMillis() - currentTimeMillis;
        // enqueue does not wait. RecognitionCallback receives the emitter, and subscribe itself
        // calls no onNext or onComplete on this success path.
        uploader.httpClient.newCall(httpRequest).enqueue(new RecognitionCallback(uploader, emitter));
    }
}
