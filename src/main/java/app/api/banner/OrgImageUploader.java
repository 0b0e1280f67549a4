/*
 * Uploads each scan file listed on the shared RecognitionNetUtils as a multipart form POST through
 * that helper's OkHttp client. Each request carries a downscaled, compressed copy of the file's
 * original image and a text part holding the decoded size and the file's two coordinate strings.
 * The uploader runs as a Runnable, and execute() blocks once per file, so the files go up one
 * after another. A file is skipped when uploading is disabled or its image cannot be decoded.
 * After the loop the shared scanFiles list is emptied.
 */
package app.api.banner;

import android.graphics.Bitmap;

import app.common.BitmapUtil;
import app.common.FileSizeFormatter;
import app.common.FileUtils;
import app.file.api.FilePaths;
import app.report.VcodePrefs;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.protocol.UploadOrgImageRequest;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 上传原图实体
 */
public class OrgImageUploader implements Runnable {
    /**
     * Shared helper: its scanFiles list is both read and cleared here, and its client sends every
     * request.
     */
    public final RecognitionNetUtils uploader;
    /**
     * Sent unchanged as the doc_type form field of every request in the batch.
     */
    public final String docType;

    public OrgImageUploader(RecognitionNetUtils uploader, String docType) {
        this.uploader = uploader;
        this.docType = docType;
    }

    @Override
    public void run() {
        for (final ScanFile scanFile : uploader.scanFiles) {
            // The check runs again for each file, so if uploading becomes disabled partway
            // through, the remaining files are skipped and the list is still cleared at the end.
            if (!FileUtils.isUploadEnabled()) {
                continue;
            }
            byte[] imageBytes = null;
            Bitmap bitmap = BitmapUtil.getBitmap(FilePaths.orgImagePath(scanFile));
            int width;
            int height;
            if (bitmap != null) {
                width = bitmap.getWidth();
                height = bitmap.getHeight();
                // Scale down so that neither side is larger than 2000 px, keeping the aspect ratio
                Bitmap scaledBitmap;
                // Traced examples: 3000x1500 has width greater than height, so it becomes 2000 by
                // (int)(2000*0.5)=1000; 1500x3000 becomes 1000x2000; a 2500x2500 square takes the
                // else branch and becomes 2000x2000; the float-to-int cast truncates.
                if (width <= 2000 && height <= 2000) {
                    scaledBitmap = bitmap;
                } else {
                    int scaledWidth = 2000;
                    int scaledHeight;
                    if (width > height) {
                        scaledHeight = (int) (2000 * ((float) height / width));
                    } else {
                        scaledHeight = 2000;
                        scaledWidth = (int) (2000 * ((float) width / height));
                    }
                    scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
                    bitmap.recycle();
                }
                // Quality argument 70 goes to BitmapUtil; if the result is null, the file is
                // skipped below.
                imageBytes = BitmapUtil.bitmapToBytes(scaledBitmap, 70);
                BitmapUtil.recycle(scaledBitmap);
                BitmapUtil.recycle(bitmap);
            } else {
                // When decoding fails, imageBytes stays null, so the file is skipped and these
                // zeros are never sent.
                width = 0;
                height = 0;
            }
            if (imageBytes == null) {
                continue;
            }
            // Layout is "W H" on the first line, then the coords, then the crop coords, each on
            // its own line; W and H are the decoded original size, not the scaled size, e.g. "3000
            // 1500\n...".
            String textData = width + " " + height + "\n" + scanFile.getCoords() + "\n" + scanFile.getCropCoords();
            UploadOrgImageRequest request = new UploadOrgImageRequest();
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
            bodyBuilder.setType(MultipartBody.FORM);
            MediaType mediaType = RecognitionNetUtils.MEDIA_TYPE;
            // Both file parts use the same MEDIA_TYPE, and their filenames are only the bare
            // extensions ".jpg" and ".txt".
            bodyBuilder.addFormDataPart("image_data", ".jpg", RequestBody.create(mediaType, imageBytes));
            bodyBuilder.addFormDataPart("text_data", ".txt", RequestBody.create(mediaType, textData));
            bodyBuilder.addFormDataPart("image_id", scanFile.getImageId());
            bodyBuilder.addFormDataPart("path_id", VcodePrefs.getPathId());
            bodyBuilder.addFormDataPart("doc_type", docType);
            MultipartBody body = bodyBuilder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(request.getUrl());
            requestBuilder.post(body);
            Request uploadRequest = requestBuilder.build();
            try {
                StringBuilder logBuilder = new StringBuilder().append("uploadOrgImage request ")
                        .append(System.currentTimeMillis()).append(" image:");
                // The logged size is that of the original file on disk, not the compressed bytes
                // being sent; it stays empty when the file is missing or its length is reported as
                // -1.
                File imageFile = FileUtils.getFileByPath(FilePaths.orgImagePath(scanFile));
                String sizeText = "";
                if (imageFile != null) {
                    if (imageFile.isDirectory()) {
                        long dirLength = FileUtils.getDirLength(imageFile);
                        if (dirLength != -1L) {
                            sizeText = FileSizeFormatter.format(dirLength, 3);
                        }
                    } else {
                        long fileLength;
                        if (!FileUtils.isFileExists(imageFile)) {
                            fileLength = -1L;
                        } else {
                            fileLength = imageFile.length();
                        }
                        if (fileLength != -1L) {
                            sizeText = FileSizeFormatter.format(fileLength, 3);
                        }
                    }
                }
                LogUtils.b(logBuilder.append(sizeText).toString());
                // Synchronous call; the response is closed straight after logging its success
                // flag, and an IOException is printed so the loop moves on to the next file.
                Response response = uploader.client.newCall(uploadRequest).execute();
                LogUtils.b("uploadOrgImage end " + System.currentTimeMillis() + " response=" + response.isSuccessful());
                response.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Runs after every file has been tried, whatever each outcome, so failed uploads do not
        // stay in this list.
        uploader.scanFiles.clear();
    }
}
