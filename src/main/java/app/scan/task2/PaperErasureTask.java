/*
 * Prepares one scan for a paper-erasure request through the presenter's erasure helper. It decodes
 * the file's temp photo and scales it so neither side exceeds 2560. It then encodes it as JPEG at
 * quality 70, marks the file and records it in the presenter's erasureFiles list. Finally it
 * registers an ErasureResultListener and then calls startErasure with the timings, request URL,
 * path and bytes. If the decode is missing or recycled, it returns without sending a request.
 */
package app.scan.task2;

import android.graphics.Bitmap;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.protocol.PaperErasureRequest;

import app.common.BitmapUtil;
import app.file.api.FilePaths;

import java.util.ArrayList;
import java.util.Objects;

public final class PaperErasureTask implements Runnable {
    public final ScannerPresenter presenter;

    public final ScanFile scanFile;

    public PaperErasureTask(ScannerPresenter presenter, ScanFile scanFile) {
        this.presenter=presenter;

        this.scanFile=scanFile;
    }

    @Override
    public final void run() {
        ScannerPresenter presenter = this.presenter;
        ScanFile file = this.scanFile;
        Objects.requireNonNull(presenter);
        long startTime = System.currentTimeMillis();
        LogUtils.b("<requestPaperErasure>");
        String path = FilePaths.tempPhotoPath(file);
        Bitmap photoBitmap = BitmapUtil.decodeBitmap(path);
        if (photoBitmap == null || photoBitmap.isRecycled()) {
            return;
        }
        int width = photoBitmap.getWidth();
        int height = photoBitmap.getHeight();
        int n = 2560;
        Bitmap bitmap = photoBitmap;

        // 超过2560则等比压缩
        if (width > n || height > n) {
            int scaledWidth;
            int scaledHeight;
            // The longer side becomes 2560 and the other keeps the ratio, truncated. For example,
            // 4000x3000 gives f = 0.75 and 2560x1920, and 3000x4000 gives 1920x2560. Equal sides
            // take the else branch, so both become 2560.
            if (width > height) {
                float f = (float) height / width;
                scaledWidth = n;
                scaledHeight = (int) (n * f);
            } else {
                float f2 = (float) width / height;
                scaledWidth = (int) (n * f2);
                scaledHeight = n;
            }
            Bitmap createScaledBitmap = Bitmap.createScaledBitmap(photoBitmap, scaledWidth, scaledHeight, true);
            photoBitmap.recycle();
            bitmap = createScaledBitmap;
        }

        byte[] jpegBytes = BitmapUtil.toJpegBytesWithQuality(bitmap, 70);
        PaperErasureRequest paperErasureRequest = new PaperErasureRequest();

        file.setRequest(99);
        // The list is created lazily on first use and each run appends to it, so a file submitted
        // twice appears twice.
        if (presenter.erasureFiles == null) {
            presenter.erasureFiles = new ArrayList<ScanFile>();
        }
        presenter.erasureFiles.add(file);
        // endTime marks the end of local preparation, so the span from startTime to endTime covers
        // decoding, scaling and encoding, not the remote request.
        long endTime = System.currentTimeMillis();
        ErasureResultListener listener = new ErasureResultListener(presenter, photoBitmap);
        presenter.erasureHelper.listeners.add(listener);
        presenter.erasureHelper.startErasure("paper_erasure_", 0, file.getImageId(), startTime, endTime, paperErasureRequest.getUrl(), FilePaths.tempPhotoPath(file), jpegBytes);
    }
}
