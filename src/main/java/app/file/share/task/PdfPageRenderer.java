/*
 * Renders one PDF page to a bitmap, turns it into a ScanFile record, saves it and emits it to the
 * subscriber. For the "recognize" and "table" types the page image is uploaded for text or table
 * recognition, the result is stored on the record, and the crop outline is four zero points. For
 * any other type a document detector supplies the outline, clamped to the bitmap. The bitmap is
 * then written as three JPEG copies, share sizes are updated and the record is inserted into the
 * scan-file DAO. A cancelled importer yields an error instead of a record.
 */
package app.file.share.task;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.pdf.PdfRenderer;

import app.api.banner.RecognitionNetUtils;
import app.common.BitmapUtil;
import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.JsonUtils;
import app.raltevel.api.DocumentImageProcessor;
import app.file.api.FilePaths;
import app.scan.file.business.ScanFileUtils;
import app.util2.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dorrador.bigbang.ocr.common.base.bean.TableRecognizeResult;
import com.dorrador.bigbang.ocr.common.base.bean.UploadImageRecognizeResult;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.PointList;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.protocol.UploadImgAndRecognizeRequest;
import com.dorrador.doc.jni.DocPoint;
import com.xiaojinzi.component.impl.service.ServiceManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class PdfPageRenderer implements ObservableOnSubscribe {
    public final PdfImporter loader;
    public final PdfRenderer pdfRenderer;
    public final int pageIndex;
    public final float scale;
    public final int indexOffset;
    public final long timestamp;
    public final String fileType;

    public PdfPageRenderer(PdfImporter pdfImporter, PdfRenderer pdfRenderer, int pageIndex, float scale, int indexOffset, long timestamp, String fileType) {
        this.loader = pdfImporter;
        this.pdfRenderer = pdfRenderer;
        this.pageIndex = pageIndex;
        this.scale = scale;
        this.indexOffset = indexOffset;
        this.timestamp = timestamp;
        this.fileType = fileType;
    }


    @Override
    public final void subscribe(ObservableEmitter observableEmitter) throws IOException {
        PdfImporter pdfImporter = this.loader;
        PdfRenderer pdfRenderer = this.pdfRenderer;
        int pageIndex = this.pageIndex;
        float scale = this.scale;
        int indexOffset = this.indexOffset;
        long timestamp = this.timestamp;
        String fileType = this.fileType;
        if (!pdfImporter.cancelled) {
            Bitmap bitmap;
            // Locking on the renderer serializes page access, because a PdfRenderer allows only
            // one open page at a time and several page streams can share one renderer.
            synchronized (pdfRenderer) {
                PdfRenderer.Page openPage = pdfRenderer.openPage(pageIndex);
                // The pixel size is page points times scale divided by 2.5, truncated by the int
                // cast. A 600-point-wide page at scale 5 gives 600 * 5 / 2.5 = 1200 pixels.
                int width = (int) (openPage.getWidth() * scale / 2.5);
                int height = (int) (openPage.getHeight() * scale / 2.5);
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // The bitmap is filled with white first because render draws onto the existing
                // pixels, so transparent page areas end up white.
                bitmap.eraseColor(Color.parseColor("#FFFFFF"));
                // Mode 1 is PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY; the null clip and null
                // transform render the page across the whole bitmap.
                openPage.render(bitmap, null, null, 1);
                openPage.close();
            }
            // If the bitmap is not usable, nothing is emitted for this page and only onComplete
            // follows.
            if (BitmapUtil.isBitmapAvailable(bitmap)) {
                // The two numbers are added before the string is joined, so the name is millis
                // plus page index, e.g. 1000 + 3 gives "1003.jpg".
                String fileName = System.currentTimeMillis() + pageIndex + ".jpg";
                ScanFile scanFile = ScanFile.createTempDefault("");
                // The offset shifts the page number, e.g. page 2 with offset 5 gets index 7.
                scanFile.setIndex(pageIndex + indexOffset);
                scanFile.setCreateTime(timestamp);
                scanFile.setUpdateTime(timestamp);
                scanFile.setSyncStatus(0);
                scanFile.setFileName(fileName);
                scanFile.setType(fileType);
                // The image id is the string form of the compressed array's hashCode, with the
                // JPEG at quality 100. It is empty when compression returns null.
                byte[] jpegBytes = BitmapUtil.compressToBytes(bitmap, Bitmap.CompressFormat.JPEG, 100);
                if (jpegBytes != null) {
                    int hashCode = jpegBytes.hashCode();
                    LogUtils.debug(" " + hashCode);
                    scanFile.setImageId(String.valueOf(hashCode));
                } else {
                    scanFile.setImageId("");
                }
                Point[] cutPoints;

                if (fileType.equals("recognize") || fileType.equals("table")) {
                    // 识别接口上传图片
                    HashMap hashMap = new HashMap();
                    UploadImgAndRecognizeRequest request;
                    if (fileType.equals("recognize")) {
                        request = new UploadImgAndRecognizeRequest();
                        hashMap.put("recg_type", "text");
                    } else {
                        request = new UploadImgAndRecognizeRequest(true);
                        hashMap.put("recg_type", "table");
                    }
                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    builder.setType(MultipartBody.FORM);
                    for (String key : (Set<String>) hashMap.keySet()) {
                        Object value = hashMap.get(key);
                        Objects.requireNonNull(value);
                        builder.addFormDataPart(key, (String) value);
                    }
                    // The uploaded image is an ARGB_8888 copy, scaled by RecognitionNetUtils and
                    // JPEG-encoded, and sent as an octet stream under "img" with the record's file
                    // name.
                    Bitmap uploadBitmap = BitmapUtil.copyToArgb8888(bitmap);
                    builder.addFormDataPart("img", scanFile.getFileName(), RequestBody.create(RecognitionNetUtils.OCTET_STREAM, BitmapUtil.toJpegBytes(RecognitionNetUtils.scaleBitmap(uploadBitmap))));
                    MultipartBody body = builder.build();
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(request.getUrl());
                    requestBuilder.post(body);
                    Request httpRequest = requestBuilder.build();
                    // execute() blocks, so the upload runs on whichever thread subscribes. An
                    // IOException propagates out of subscribe, and no record is emitted.
                    Response response = RecognitionNetUtils.getInstance().httpClient.newCall(httpRequest).execute();
                    UploadImageRecognizeResult uploadImageRecognizeResult = null;
                    TableRecognizeResult tableRecognizeResult = null;
                    if (response.isSuccessful() && response.body() != null) {
                        if (fileType.equals("recognize")) {
                            String string = response.body().string();
                            Gson gson = new Gson();
                            try {
                                uploadImageRecognizeResult = (UploadImageRecognizeResult) gson.fromJson(string, new UploadImageResultType2(pdfImporter).getType());
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                            // Text is set only for code 0 with a non-empty result list. The
                            // paragraphs of the first result each get a trailing newline, so ["a",
                            // "b"] gives "a\nb\n".
                            if (uploadImageRecognizeResult != null && uploadImageRecognizeResult.getCode() == 0) {
                                List<UploadImageRecognizeResult.ResultBean> result = uploadImageRecognizeResult.getResult();
                                if (result != null && result.size() > 0) {
                                    List<String> paragraphs = result.get(0).getParagraphs();
                                    StringBuilder sb = new StringBuilder();
                                    for (int i = 0; i < paragraphs.size(); i++) {
                                        sb.append(paragraphs.get(i));
                                        sb.append("\n");
                                    }
                                    scanFile.setRecognize(sb.toString());
                                }
                            }
                        } else {
                            String string = response.body().string();
                            Gson gson = new Gson();
                            try {
                                tableRecognizeResult = (TableRecognizeResult) gson.fromJson(string, new TableResultType(pdfImporter).getType());
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                            // Only for code 0 with a non-empty list does the first table result's
                            // recognition, via toString, become the record's excel result.
                            if (tableRecognizeResult != null && tableRecognizeResult.getCode() == 0) {
                                List tableResults = tableRecognizeResult.getTableResults();
                                if (tableResults != null) {
                                    if (tableResults.size() > 0) {
                                        TableRecognizeResult.TableResult tableResult = (TableRecognizeResult.TableResult) tableRecognizeResult.getTableResults().get(0);
                                        if (tableResult.getTableRecg() != null) {
                                            scanFile.setExcelResult(tableResult.getTableRecg().toString());
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The body is closed whether or not the call succeeded, releasing the
                    // connection.
                    if (response.body() != null) {
                        response.body().close();
                    }
                    // The recognition types get four (0, 0) points as the detected outline instead
                    // of running the detector.
                    cutPoints = new Point[4];
                    for (int i = 0; i < 4; i++) {
                        cutPoints[i] = new Point(0, 0);
                    }
                } else {
                    // 执行裁切，获取裁切边框
                    DocPoint[] documentPoints = ServiceManager.get(DocumentImageProcessor.class).detectDocumentPoints(bitmap, null);
                    int bitmapWidth = bitmap.getWidth();
                    int bitmapHeight = bitmap.getHeight();
                    // Clamp the detected points to the bitmap bounds
                    for (DocPoint docPoint : documentPoints) {
                        if (docPoint.getX() < 0.0f) {
                            docPoint.setX(0.0f);
                        }
                        if (docPoint.getY() < 0.0f) {
                            docPoint.setY(0.0f);
                        }
                        if (docPoint.getX() > bitmapWidth) {
                            docPoint.setX(bitmapWidth);
                        }
                        if (docPoint.getY() > bitmapHeight) {
                            docPoint.setY(bitmapHeight);
                        }
                    }
                    cutPoints = new Point[documentPoints.length];
                    for (int i = 0; i < documentPoints.length; i++) {
                        // The float coordinates are truncated to ints, e.g. 12.9 becomes 12.
                        cutPoints[i] = new Point((int) documentPoints[i].getX(), (int) documentPoints[i].getY());
                    }
                }
                PointList pointList = new PointList();
                pointList.setPoints(cutPoints);
                // coords hold the outline as JSON, while the crop coordinates cover the full
                // bitmap.
                scanFile.setCoords(JsonUtils.toJson(pointList));
                scanFile.setCropCoords(PointList.getFullImgCropPoints(bitmap.getWidth(), bitmap.getHeight()));
                long createTime = scanFile.getCreateTime();
                // Each copy goes into its own folder under the root directory, named after the
                // create time, which equals timestamp. The folder is created before the save
                // writes into it.
                FileUtils.createDir(FilePaths.getRootDir() + "/" + createTime + "/photo/");
                BitmapUtil.saveBitmapToJpg(bitmap, FilePaths.photoPath(scanFile));
                long createTime1 = scanFile.getCreateTime();
                FileUtils.createDir(FilePaths.getRootDir() + "/" + createTime1 + "/tempPath/");
                BitmapUtil.saveBitmapToJpg(bitmap, FilePaths.tempPath(scanFile));
                long createTime2 = scanFile.getCreateTime();
                FileUtils.createDir(FilePaths.getRootDir() + "/" + createTime2 + "/tempPhoto/");
                BitmapUtil.saveBitmapToJpg(bitmap, FilePaths.tempPhotoPath(scanFile));
                // The bitmap is recycled only after all three saves and after its size has been
                // read for the crop points.
                bitmap.recycle();
                PdfUtil.getInstance().updateShareSizes(scanFile);
                // The record is inserted before it is emitted, so downstream consumers receive a
                // record that is already stored.
                ScanFileUtils.getScanFileDao().insertPicture(scanFile);
                observableEmitter.onNext(scanFile);
            }
        } else {
            AppUtils.emitError("cancel", observableEmitter);
        }
        // onComplete is reached on the cancel path and when no record was emitted, as well as
        // after a record.
        observableEmitter.onComplete();
    }
}
