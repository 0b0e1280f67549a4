/*
 * Background job run for one scanned file in one of two modes. Mode 0 decodes the file's temporary
 * photo, shrinks it so neither side exceeds 2560 pixels, encodes it as JPEG and queues a
 * paper-erasure upload whose outcome ErasureUploadCallback records. Any other mode hands the file
 * to RecognitionNetUtils for table recognition with a new TableRecognizeCallback. Both modes mark
 * the file pending with request state 99 before sending.
 */
package com.dorrador.bigbang.ocr.scan.presenter;

import android.graphics.Bitmap;

import com.dorrador.bigbang.ocr.algoLibs.manager.RecognitionNetUtils;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.protocol.PaperErasureRequest;
import com.dorrador.bigbang.ocr.file.protocol.UploadImgAndRecognizeRequest;

import app.scan.file.business.ScanFileUtils;

import java.util.ArrayList;

public final class RecognizeTask implements Runnable {
    public final int mode; // 任务类型：0=试卷擦除，其他=表格识别
    public final ScannerPresenter presenter;
    public final ScanFile scanFile;

    public RecognizeTask(ScannerPresenter presenter, ScanFile scanFile, int mode) {
        this.mode = mode;
        this.presenter = presenter;
        this.scanFile = scanFile;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                long startTime = System.currentTimeMillis();
                String tempPhotoPath = ScanFileUtils.getTempPhotoPath(scanFile);
                Bitmap bitmap = BitmapUtils.decodeBitmapFile(tempPhotoPath);
                // An unreadable or recycled photo ends the task silently, without setting the
                // request state or queueing anything.
                if (bitmap == null || bitmap.isRecycled()) {
                    return;
                }
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                Bitmap scaledBitmap = bitmap;
                // The longer side becomes 2560 and the other is scaled by the ratio: 4000x3000
                // gives rate 0.75 and 2560x1920, and 3000x4000 gives 1920x2560. A square takes the
                // else branch to 2560x2560, and the int cast truncates.
                if (width > 2560 || height > 2560) {
                    // 等比例压缩
                    if (width > height) {
                        float rate = (float) height / width;
                        height = (int) (2560 * rate);
                        width = 2560;
                    } else {
                        float rate = (float) width / height;
                        width = (int) (2560 * rate);
                        height = 2560;
                    }
                    scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                    bitmap.recycle();
                }
                // 压缩质量70
                byte[] bytesArray = BitmapUtils.toJpegBytes(scaledBitmap, 70);
                PaperErasureRequest paperErasureRequest = new PaperErasureRequest();
                scanFile.setRequest(99);
                if (presenter.scanFileList == null) {
                    presenter.scanFileList = new ArrayList<>();
                }
                // The file joins scanFileList so ErasureUploadCallback can find it by image id
                // when the result arrives.
                presenter.scanFileList.add(scanFile);
                long enqueueTime = System.currentTimeMillis();
                ErasureUploadCallback erasureUploadCallback = new ErasureUploadCallback(presenter, bitmap);
                ((ArrayList) presenter.requestQueue.items).add(erasureUploadCallback);
                // The image id passed here is the hash ErasureUploadCallback matches on. startTime
                // was taken before decoding, so it includes decode and scaling time, while
                // enqueueTime marks the hand-off.
                presenter.requestQueue.uploadFile(
                        "paper_erasure_",
                        0,
                        scanFile.getImageId(),
                        startTime,
                        enqueueTime,
                        paperErasureRequest.getUrl(),
                        ScanFileUtils.getTempPhotoPath(scanFile),
                        bytesArray);
                break;
            default:
                scanFile.setRequest(99);
                String tag = UploadImgAndRecognizeRequest.REQUEST_TAG + "_" + RecognitionNetUtils.tagCount;
                // A new callback is registered on every run, before the upload starts.
                RecognitionNetUtils.getInstance().addOnRequestCallback(new TableRecognizeCallback(presenter));
                RecognitionNetUtils.getInstance().uploadTableRecognizeV2(scanFile, tag, scanFile.getImageId());
                break;
        }
    }
}
