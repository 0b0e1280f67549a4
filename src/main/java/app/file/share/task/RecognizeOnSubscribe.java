/*
 * Produces one ScanFile per subscription, optionally filled with text recognized by a server. When
 * the importer is cancelled, it emits an error. Otherwise, for the type "recognize", it uploads
 * the page image as a multipart form and stores the returned paragraphs on the file. The request
 * blocks the subscribing thread. Once a response arrives, or when there is no image to send, the
 * file is emitted whether or not text was found.
 */
package app.file.share.task;

import app.api.banner.RecognitionNetUtils;
import app.common.BitmapUtil;
import app.util2.AppUtils;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.protocol.UploadImgAndRecognizeRequest;

import io.reactivex.ObservableOnSubscribe;

import java.util.Objects;
import java.util.Set;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class RecognizeOnSubscribe implements ObservableOnSubscribe {

    public final app.file.share.task.PdfImporter importer;
    public final ScanFile scanFile;
    public final int fileIndex;
    public final String recognizeType;

    public RecognizeOnSubscribe(final app.file.share.task.PdfImporter importer, final ScanFile scanFile, final int fileIndex, final String recognizeType) {
        this.importer = importer;
        this.scanFile = scanFile;
        this.fileIndex = fileIndex;
        this.recognizeType = recognizeType;
    }

    @Override
    public final void subscribe(final io.reactivex.ObservableEmitter e) throws java.io.IOException {
        final app.file.share.task.PdfImporter importer = this.importer;
        final ScanFile scanFile = this.scanFile;
        final int fileIndex = this.fileIndex;
        final String recognizeType = this.recognizeType;
        // The cancelled flag is read once at subscription, so a later cancel does not stop a
        // request already under way.
        if (importer.cancelled) {
            AppUtils.emitError("cancel", e);
        } else {
            // The index is set on every non-cancelled path, before emission.
            scanFile.setIndex(fileIndex);
            if (recognizeType.equals("recognize")) {
                final UploadImgAndRecognizeRequest uploadImgAndRecognizeRequest = new UploadImgAndRecognizeRequest();
                final java.util.HashMap recgParams = AppUtils.singletonMap("recg_type", "text");
                final MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                // The form holds only the field recg_type=text, plus the image part added below.
                for (final java.lang.String key : (Set<String>) recgParams.keySet()) {
                    final java.lang.Object obj = recgParams.get(key);
                    Objects.requireNonNull(obj);
                    builder.addFormDataPart(key, (java.lang.String) obj);
                }
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scanFile, "scanFile");
                final long createTime = scanFile.getCreateTime();
                final java.lang.String fileName = scanFile.getFileName();
                java.lang.StringBuilder sb = new java.lang.StringBuilder();
                // The image is read from the file's temp directory, keyed by its create time under
                // the given root path, using its file name.
                AppUtils.appendRootDirPath("fileContentsManager().rootDir", sb, '/', createTime, "/tempPath/");
                java.lang.StringBuilder sb2 = sb;
                android.graphics.Bitmap bitmap = AppUtils.decodeBitmapFromBuilder(sb2, fileName);
                // A missing or recycled bitmap skips the request and emits the file unchanged.
                if (!(bitmap == null || bitmap.isRecycled())) {
                    android.graphics.Bitmap bmp = BitmapUtil.copyToArgb8888(bitmap);
                    bitmap = RecognitionNetUtils.scaleBitmap(bmp);
                    builder.addFormDataPart("img", scanFile.getFileName(), RequestBody.create(RecognitionNetUtils.OCTET_STREAM, BitmapUtil.toJpegBytes(bitmap)));
                    final okhttp3.RequestBody build = builder.build();
                    final okhttp3.Request.Builder builder2 = new okhttp3.Request.Builder();
                    final String url = uploadImgAndRecognizeRequest.getUrl();
                    final okhttp3.Request.Builder url2 = builder2.url(url);
                    final okhttp3.Request.Builder post = url2.post(build);
                    // execute() is synchronous. An IOException escapes subscribe, and RxJava's
                    // create operator turns it into onError instead of an emitted file.
                    final okhttp3.Response execute = RecognitionNetUtils.getInstance().httpClient.newCall(post.build()).execute();
                    if (execute.isSuccessful() && execute.body() != null) {
                        final com.google.gson.Gson gson = new com.google.gson.Gson();
                        com.dorrador.bigbang.ocr.common.base.bean.UploadImageRecognizeResult uploadImageRecognizeResult = null;
                        final java.lang.String string = execute.body().string();
                        // Malformed JSON is only printed; the result stays null and the file is
                        // emitted without text.
                        try {
                            final java.lang.reflect.Type type = new UploadImageResultType2(importer).getType();
                            uploadImageRecognizeResult = (com.dorrador.bigbang.ocr.common.base.bean.UploadImageRecognizeResult) gson.fromJson(string, type);
                        } catch (com.google.gson.JsonSyntaxException e2) {
                            e2.printStackTrace();
                        }
                        // Text is set only for code 0 and a non-empty result. Just the first
                        // result's paragraphs are used, each followed by a newline, so ["a", "b"]
                        // becomes "a\nb\n".
                        if (uploadImageRecognizeResult != null && uploadImageRecognizeResult.getCode() == 0) {
                            java.util.List result = uploadImageRecognizeResult.getResult();
                            if (result != null && result.size() > 0) {
                                final java.util.List paragraphs = ((com.dorrador.bigbang.ocr.common.base.bean.UploadImageRecognizeResult.ResultBean) result.get(0)).getParagraphs();
                                java.lang.StringBuilder sb3 = new java.lang.StringBuilder();
                                int i = 0;
                                while (i < paragraphs.size()) {
                                    sb3.append((java.lang.String) paragraphs.get(i));
                                    sb3.append("\n");
                                    i++;
                                }
                                scanFile.setRecognize(sb3.toString());
                            }
                        }
                    }
                    // The body is closed on both success and failure responses before emitting.
                    if (execute.body() != null) {
                        execute.body().close();
                    }
                    e.onNext(scanFile);
                } else {
                    e.onNext(scanFile);
                }
            } else {
                e.onNext(scanFile);
            }
        }
        // Reached on every path, including after the cancel error.
        e.onComplete();
    }
}
