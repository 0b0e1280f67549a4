/*
 * Emits one ScanFile per subscription, optionally after sending its image to a text recognition
 * service and storing the returned paragraphs on it. When the owning task is cancelled, the stream
 * fails with a "cancel" error instead. When the action is anything but "recognize", or the image
 * cannot be decoded, the file is emitted unchanged. Every path that emits a file emits exactly one
 * and then completes.
 */
package com.dorrador.bigbang.ocr.file.utils;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dorrador.bigbang.ocr.algoLibs.manager.RecognitionNetUtils;
import com.dorrador.bigbang.ocr.common.base.bean.UploadImageRecognizeResult;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.protocol.UploadImgAndRecognizeRequest;
import com.dorrador.bigbang.ocr.file.ui.activity.TextResultUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class RecognizeOnSubscribe implements ObservableOnSubscribe<ScanFile> {
    public final PdfImportTask2 owner;
    public final ScanFile file;
    public final int index;
    public final String action;

    public RecognizeOnSubscribe(PdfImportTask2 pdfImportTask2, ScanFile scanFile, int i, String str) {
        this.owner = pdfImportTask2;
        this.file = scanFile;
        this.index = i;
        this.action = str;
    }

    @Override
    public final void subscribe(ObservableEmitter<ScanFile> observableEmitter) throws IOException {
        if (!owner.cancelled) {

            // The index is set before any other work, so even an unrecognized file carries its
            // position.
            file.setIndex(index);
            if (this.action.equals("recognize")) {
                UploadImgAndRecognizeRequest request = new UploadImgAndRecognizeRequest();
                HashMap<String, String> params = TextResultUtils.createSingleEntryMap("recg_type", "text");
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                for (String key : params.keySet()) {
                    String value = params.get(key);
                    Objects.requireNonNull(value);
                    builder.addFormDataPart(key, value);
                }
                long createTime = file.getCreateTime();
                String fileName = file.getFileName();

                // The image is read from rootDir/createTime/tempPath/fileName, so the file must
                // already have been written there under its create time.
                StringBuilder filePath = new StringBuilder().append(app.file.api.FilePaths.getRootDir()).append("/").append(createTime).append("/tempPath/");
                Bitmap scanImageBitmap = BitmapUtils.decodeBitmapFile(filePath.append(fileName).toString());
                if (scanImageBitmap == null || scanImageBitmap.isRecycled()) {
                    observableEmitter.onNext(file);
                } else {
                    Bitmap newBitmap = BitmapUtils.copyBitmap(scanImageBitmap);
                    // The copied bitmap is compressed and encoded as JPEG at quality 100 before
                    // upload.
                    builder.addFormDataPart("img", file.getFileName(), RequestBody.create(RecognitionNetUtils.MEDIA_TYPE_PNG, BitmapUtils.toJpegBytes(RecognitionNetUtils.compressBitmap(newBitmap), 100)));
                    MultipartBody requestBody = builder.build();
                    Request.Builder builder2 = new Request.Builder();
                    builder2.url(request.getUrl());
                    builder2.post(requestBody);
                    Request request2 = builder2.build();
                    // execute() is a blocking OkHttp call, so this subscribe must run on a
                    // background scheduler. An IOException it throws leaves subscribe and reaches
                    // the subscriber as an error through Observable.create.
                    Response response = RecognitionNetUtils.getInstance().mOkHttpClient.newCall(request2).execute();
                    if (response.isSuccessful() && response.body() != null) {
                        String string = response.body().string();
                        UploadImageRecognizeResult uploadImageRecognizeResult = null;
                        Gson gson = new Gson();
                        try {
                            // Malformed JSON is only printed; the result stays null and the file
                            // is emitted without recognized text.
                            uploadImageRecognizeResult = (UploadImageRecognizeResult) gson.fromJson(string, new TypeToken<UploadImageRecognizeResult>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        // Text is taken only when code is 0 and the result list is non-empty, and
                        // only from its first entry.
                        if (!(uploadImageRecognizeResult == null || uploadImageRecognizeResult.getCode() != 0 || uploadImageRecognizeResult.getResult() == null || uploadImageRecognizeResult.getResult().size() <= 0)) {
                            List<String> paragraphs = uploadImageRecognizeResult.getResult().get(0).getParagraphs();
                            StringBuilder sb = new StringBuilder();
                            // Each paragraph is followed by a newline, so ["a", "b"] becomes
                            // "a\nb\n".
                            for (int i2 = 0; i2 < paragraphs.size(); i2++) {
                                sb.append(paragraphs.get(i2));
                                sb.append("\n");
                            }
                            file.setRecognize(sb.toString());
                        }
                    } else if (response.body() != null) {
                        response.body().close();
                    }
                    observableEmitter.onNext(file);
                }
            } else {
                observableEmitter.onNext(file);
            }
        } else {
            // The onComplete call that follows is ignored by the emitter after this error.
            observableEmitter.onError(new Throwable("cancel"));
        }
        observableEmitter.onComplete();
    }
}
