/*
 * Background task that applies a watermark string to one file and reprocesses its image. It stores
 * the resulting bytes as the file's temp bytes and queues the file's id in pendingFileIds. The
 * latch is counted down in finally, so a waiting caller is released even when processing throws.
 * On a failure the error is only logged and the id is not queued.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.concurrent.CountDownLatch;

import app.scan.signature.TransformationModel;

public class WatermarkTask extends ThreadUtils.Task {
    public WatermarkTask(ColorFilterPresenter owner, ScanFile file, String watermark, CountDownLatch latch) {
        this.owner = owner;
        this.file = file;
        this.watermark = watermark;
        this.latch = latch;
    }

    public final ColorFilterPresenter owner;
    public final String watermark;
    public final ScanFile file;
    public final CountDownLatch latch;

    @Override
    public void onSuccess(Object obj) {
        Void voidR = (Void) obj;
    }

    @Override
    public Object doInBackground() throws Throwable {
        try {
            TransformationModel fileItem = owner.getFileProcessor(file);
            file.setWatermark(watermark);
            fileItem.updateTransformation(5, file);
            // The presenter's resetTempAngle runs after the watermark update and before the bytes
            // are read.
            ColorFilterPresenter.resetTempAngle(owner, file, fileItem);
            ScanFile scanFile = file;
            byte[] bytes = fileItem.getBytes(scanFile);
            if (scanFile != null) {
                scanFile.setTempByte(bytes);
            }
            owner.pendingFileIds.add(file.getFileId());
        } catch (Throwable t) {
            LogUtils.error(true, owner.className, "filterBitmap exception!", t);
        } finally {
            latch.countDown();
        }
        return null;
    }
}
