/*
 * Prepares images for paper-erasure requests and schedules their uploads through the presenter's
 * task queue. For each selected file, it decodes the temporary photo, scales it so the longer side
 * is at most 2560 px, and compresses it to JPEG at quality 70. It then marks the file as requested
 * with 99 and schedules an upload, spacing uploads 200 ms apart. Nothing runs when the presenter
 * has no view. When no file was selected, the presenter's request state is refreshed instead.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.file.ui.presenter.PaperErasurePresenter;
import android.graphics.Bitmap;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.protocol.PaperErasureRequest;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.common.BitmapUtil;
import app.file.api.FilePaths;
import grid.GridManager;
import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity;

public final class PaperErasureRequestTask implements Runnable {


    public PaperErasureRequestTask(PaperErasurePresenter paperErasurePresenter, List files, int targetIndex) {
        this.owner = paperErasurePresenter;
        this.files = files;
        this.targetIndex = targetIndex;
    }


    public final PaperErasurePresenter owner;
    public final List files;
    public final int targetIndex;

    @Override
    public final void run() {
        PaperErasurePresenter paperErasurePresenter = this.owner;
        List files = this.files;
        int targetIndex = this.targetIndex;
        if (paperErasurePresenter.view != null) {
            // Grows by 200 ms per prepared file: the first upload has no delay, the second waits
            // 200 ms and the third 400 ms.
            long requestDelayMillis = 0L;
            int size = files.size();
            int requestCount = 0;
            for (int index = 0; index < size; index++) {
                ScanFile scanFile = (ScanFile) files.get(index);
                // -1 requests every file not sent yet; otherwise only the given index, also retrying a failed one
                if (targetIndex == -1 && scanFile.getRequest() == 0
                        || index == targetIndex && (scanFile.getRequest() == 0 || scanFile.getRequest() == -1)) {
                    // Taken before decoding and scaling. It is passed to the upload together with
                    // the time taken after compression.
                    long currentTimeMillis = System.currentTimeMillis();
                    LogUtils.info(true, paperErasurePresenter.getClass().getSimpleName(), "<requestPaperErasure> index = " + index);
                    Bitmap bitmap = BitmapUtil.decodeBitmap(FilePaths.tempPhotoPath(scanFile));
                    // An unreadable photo ends the whole run. Later files are not requested and
                    // onRequestsFinished is not called, but uploads already scheduled still run.
                    // The screen gets a failed response for the image id.
                    if (bitmap == null || bitmap.isRecycled()) {
                        PaperErasureActivity activity = (PaperErasureActivity) paperErasurePresenter.view;
                        if (activity == null) {
                            return;
                        }
                        String imageId = scanFile.getImageId();
                        activity.onPaperErasureResponse(imageId, false);
                        return;
                    }
                    // scale down so that the longer side is at most 2560 pixels
                    int scaledWidth = 2560;
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    if (width > 2560 || height > 2560) {
                        int scaledHeight;
                        // Example: a 4000x3000 landscape image becomes 2560x1920, and a 3000x4000
                        // portrait one becomes 1920x2560. A 2560x2000 image is left unchanged.
                        if (width > height) {
                            scaledHeight = (int) (2560 * ((float) height / width));
                        } else {
                            scaledHeight = 2560;
                            scaledWidth = (int) (2560 * ((float) width / height));
                        }
                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
                        // The original bitmap is recycled once the scaled copy has replaced it.
                        bitmap.recycle();
                        bitmap = scaledBitmap;
                    }
                    byte[] toJpegBytesWithQuality = BitmapUtil.toJpegBytesWithQuality(bitmap, 70);
                    PaperErasureRequest paperErasureRequest = new PaperErasureRequest();
                    // The count also includes files prepared when the task queue is null and no
                    // upload is scheduled.
                    requestCount++;
                    // Status 99 fails both selection tests above, so a later run, whether with -1
                    // or with this index, does not resend the file.
                    scanFile.setRequest(99);
                    long currentTimeMillis2 = System.currentTimeMillis();
                    String requestTag = "paper_erasure_" + index;
                    GridManager eventBus = paperErasurePresenter.getTaskQueue();
                    if (eventBus != null) {
                        String imageId = scanFile.getImageId();
                        String url = paperErasureRequest.getUrl();
                        String photoPath = FilePaths.tempPhotoPath(scanFile);
                        // The index and the start time are copied into final locals because the
                        // lambda captures them.
                        final int requestIndex = index;
                        final long startMillis = currentTimeMillis;
                        // RxJava's timed delay emits on its computation scheduler by default, so
                        // the upload call runs off this thread once the delay has passed.
                        Observable.just(Integer.valueOf(1)).delay(requestDelayMillis, TimeUnit.MILLISECONDS)
                                .subscribe(ignored -> eventBus.uploadFile(requestTag, requestIndex, imageId, startMillis,
                                currentTimeMillis2, url, photoPath, toJpegBytesWithQuality));
                    }
                    requestDelayMillis += 200L;
                }
            }
            // The request state is refreshed here only when no file was prepared in this run.
            if (requestCount == 0) {
                paperErasurePresenter.refreshRequestState(files);
            }
        }
    }
}
