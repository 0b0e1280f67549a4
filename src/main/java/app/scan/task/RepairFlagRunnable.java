/*
 * Applies a repair flag to a scan file and produces display bytes for it, reusing bytes cached per
 * file id and flag. On a cache miss the transformation model renders the file and a successful
 * result is copied into the cache; either way the file id is added to the selected set and the
 * result is posted to the main handler inside a ResultRefreshTask.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.Arrays;
import java.util.Map;

import app.scan.signature.TransformationModel;

public final class RepairFlagRunnable implements Runnable {
    public final ScanFilePresenter presenter;
    public final ScanFile scanFile;
    public final int repairFlag;

    public RepairFlagRunnable(ScanFilePresenter scanFilePresenter, ScanFile scanFile, int repairFlag) {
        this.presenter = scanFilePresenter;
        this.scanFile = scanFile;
        this.repairFlag = repairFlag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ScanFilePresenter scanFilePresenter = this.presenter;
        ScanFile scanFile = this.scanFile;
        int i = this.repairFlag;
        TransformationModel obtainFileItem = scanFilePresenter.obtainFileItem(scanFile);
        // The flag is set before rendering, so the file passed to applyAndGetDisplay already
        // carries it.
        scanFile.setRepairFlag(i);
        TransformationModel.ApplyResult applyResult = new TransformationModel.ApplyResult();
        // The cache key is the file id with the flag appended, e.g. id abc with flag 2 gives abc2.
        if (scanFilePresenter.byteCache.containsKey(scanFile.getFileId() + i)) {
            applyResult.success = true;
            applyResult.bytes = scanFilePresenter.byteCache.get(scanFile.getFileId() + i);
            scanFile.setTempByte(applyResult.bytes);
        } else {
            applyResult = obtainFileItem.applyAndGetDisplay(scanFile);
            // A failed render is neither cached nor stored on the file, but its result is still
            // posted below.
            if (applyResult.success) {
                scanFile.setTempByte(applyResult.bytes);
                Map<String, byte[]> map = scanFilePresenter.byteCache;
                StringBuilder sb = new StringBuilder();
                sb.append(scanFile.getFileId());
                sb.append(i);
                byte[] bytes = applyResult.bytes;
                // A copy is cached, so later changes to the array held by the file leave the
                // cached entry as it was.
                map.put(sb.toString(), Arrays.copyOf(bytes, bytes.length));
            }
        }
        scanFilePresenter.selectedFileIds.add(scanFile.getFileId());
        scanFilePresenter.mainHandler.post(new ResultRefreshTask(scanFilePresenter, applyResult));
    }
}
