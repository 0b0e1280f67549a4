/*
 * Runnable that prepares and enqueues the upload for one file of a batch. It decodes the file's
 * image from its temp path, applies the stored rotation, and scales and JPEG-encodes it. It then
 * builds a multipart form with recg_type and the image and sends it asynchronously under the
 * per-file tag. The shared counter, total and response map it holds are used only by the
 * UploadCallback it attaches, which completes the batch.
 */
package app.api.banner;

import android.graphics.Bitmap;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.protocol.UploadImgAndRecognizeRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import app.common.BitmapUtil;
import app.util2.AppUtils;

public class UploadTask implements Runnable {

    public final RecognitionNetUtils owner;
    /**
     * The whole batch list; this task uploads only the entry at index.
     */
    public final ArrayList files;
    public final int index;
    public final String recognizeType;

    /**
     * Per-file tag of the form <batch tag>_<index>, which UploadCallback parses back into the
     * index.
     */
    public final String tag;
    public final AtomicInteger tImgCompleteCount;
    public final int totalImgCount;
    /**
     * Shared by every task of the batch, keyed by file index and holding raw response strings.
     */
    public final Map responses;

    public UploadTask(RecognitionNetUtils owner, ArrayList files, int index, String recog_type, String img, String tag, AtomicInteger completeCount, int imgCount, Map responses) {
        this.owner = owner;
        this.files = files;
        this.index = index;
        this.recognizeType = recog_type;
        this.tag = tag;
        this.tImgCompleteCount = completeCount;
        this.totalImgCount = imgCount;
        this.responses = responses;
    }


    @Override
    public void run() {
        long beginTime = System.currentTimeMillis();
        ScanFile scanFile =  (ScanFile) files.get(index);

        List<String> uploadImgList = new ArrayList<>();
        ArrayList<String> imgNameList = new ArrayList<>();
        ArrayList<byte[]> imgBytesList = new ArrayList<>();
        ArrayList<ScanFile> temFiles = AppUtils.singletonScanList(scanFile);

        for (ScanFile file : new CopyOnWriteArrayList<>(temFiles)) {
            // rootDir + '/' + createTime + "/tempPath/"
            StringBuilder pathBuilder = new StringBuilder();
            AppUtils.appendRootDirPath("fileContentsManager().rootDir", pathBuilder, '/', file.getCreateTime(), "/tempPath/");
            String filePath = pathBuilder.append(file.getFileName()).toString();
            Bitmap bitmap = BitmapUtil.decodeBitmap(filePath);
            // A decode or rotate failure skips the image, but the request is still sent with only
            // the recg_type field.
            if (null == bitmap) {
                LogUtils.e("can not decode temp path bitmap: " + filePath);
                continue;
            }
            Bitmap rotateBmp = BitmapUtil.rotateBitmapCentered(bitmap, file.getAngle());
            if (null == rotateBmp) {
                LogUtils.e("failed to rotate temp path bitmap: " + filePath);
                continue;
            }
            // The original is recycled only when rotation produced a new bitmap; if rotation
            // returned the same object, it is still needed.
            if (null != bitmap && bitmap != rotateBmp) {
                BitmapUtil.recycleBitmap(bitmap);
            }
            // scaleBitmap recycles rotateBmp when it makes a smaller copy, and toJpegBytes
            // recycles whatever bitmap scaleBitmap returns.
            imgBytesList.add(RecognitionNetUtils.toJpegBytes(RecognitionNetUtils.scaleBitmap(rotateBmp)));
            imgNameList.add(file.getFileName());
            // Image ids become the file names of the img parts, in the same order as the byte
            // list.
            uploadImgList.add(file.getImageId());
            BitmapUtil.recycleBitmap(rotateBmp);
        }

        LogUtils.b(AppUtils.concatList("call OcrManager with file:", imgNameList));

        HashMap<String, String> map = new HashMap<>();
        map.put("recg_type", recognizeType);

        UploadImgAndRecognizeRequest mUploadRequest;
        // Only "table" uses the boolean constructor; the URL is taken from whichever request is
        // built.
        if (recognizeType.equals("table")) {
            //upload table img
            mUploadRequest = new UploadImgAndRecognizeRequest(true);
        } else {
            mUploadRequest = new UploadImgAndRecognizeRequest();
        }

        //创建MultipartBody
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);
        //添加普通参数
        for (String key : map.keySet()) {
            multipartBodyBuilder.addFormDataPart(key, Objects.requireNonNull(map.get(key)));
        }

        //添加图片
        for (int i = 0; i < imgBytesList.size(); i++) {
            multipartBodyBuilder.addFormDataPart("img", uploadImgList.get(i),
                    RequestBody.create(RecognitionNetUtils.OCTET_STREAM, imgBytesList.get(i)));
            LogUtils.b("打印  " + uploadImgList.get(i));
        }

        MultipartBody multipartBody = multipartBodyBuilder.build();
        Request.Builder ocrRequestBuilder = new Request.Builder();
        ocrRequestBuilder.url(mUploadRequest.getUrl());
        ocrRequestBuilder.tag(tag);
        // The tag is removed before sending, so a cancellation left over from an earlier use of
        // the same tag does not mark this call as cancelled.
        owner.canceledTags.remove(tag);
        ocrRequestBuilder.post(multipartBody);

        //构建Request
        Request request = ocrRequestBuilder.build();
        long endTime = System.currentTimeMillis();
        // Adds only this task's preparation time; network time is excluded because the call is
        // only enqueued.
        owner.totalUploadTime += (endTime - beginTime);
        // The callback receives imgBytesList so it can release the image bytes once the call ends.
        owner.httpClient.newCall(request).enqueue(new UploadCallback(this, imgBytesList));

    }


}
