/*
 * Applies a repair mode to one ScanFile and posts a RepairResultTask to the presenter's handler,
 * whether or not the apply succeeded. Results are cached in the presenter's signatureBytes under
 * the file id followed by the mode, so repeating a mode for a file skips applyAndGetDisplay. On
 * success, from the cache or freshly computed, the bytes become the file's temp bytes, the angle
 * and bytes are reset, and the file id joins pendingFileIds.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.Arrays;
import java.util.Map;

import app.scan.signature.TransformationModel;

public final class RepairPageTask implements Runnable {
    public RepairPageTask(final ColorFilterPresenter colorFilterPresenter, final ScanFile scanFile, final int n) {
        this.processor = colorFilterPresenter;
        this.file = scanFile;
        this.repairMode = n;
    }
    
    /**
     * Applies the repair mode to the file, reusing cached bytes for the same file and mode,
     * and posts the result back to the presenter's handler.
     */
    @Override
    public final void run() {
        final ColorFilterPresenter processor = this.processor;
        final ScanFile file = this.file;
        final int repairMode = this.repairMode;
        final TransformationModel value = processor.getFileProcessor(file);
        // The previous flag is saved so it can be restored if the apply fails. The new mode is set
        // before applying, so the apply sees it.
        final int repairFlag = file.getRepairFlag();
        file.setRepairFlag(repairMode);
        TransformationModel.ApplyResult applyResult = new TransformationModel.ApplyResult();
        final Map signatureBytes = processor.signatureBytes;
        // The cache key is the file id followed by the mode, so id "abc" with mode 2 gives "abc2",
        // the same string the lookup and put below build by concatenation.
        final StringBuilder sb = new StringBuilder();
        sb.append(file.getFileId());
        sb.append(repairMode);
        if (signatureBytes.containsKey(sb.toString())) {
            final byte[] array = processor.signatureBytes.get(file.getFileId() + repairMode);
            applyResult.success = true;
            applyResult.bytes = array;
            file.setTempByte(array);
            processor.resetAngleAndBytes(file, value);
            processor.pendingFileIds.add(file.getFileId());
        }
        else {
            applyResult = value.applyAndGetDisplay(file);
            if (applyResult.success) {
                file.setTempByte(applyResult.bytes);
                processor.resetAngleAndBytes(file, value);
                processor.pendingFileIds.add(file.getFileId());
                LogUtils.a(true, processor.className, " " + file.getFileId() + repairMode);
                // The cache stores a copy, so later changes to applyResult.bytes do not alter the
                // cached entry.
                processor.signatureBytes.put(file.getFileId() + repairMode, Arrays.copyOf(applyResult.bytes, applyResult.bytes.length));
            }
            else {
                // On failure the file returns to its earlier repair flag.
                file.setRepairFlag(repairFlag);
            }
        }
        processor.handler.post(new RepairResultTask(processor, applyResult, repairMode, file));
    }
    
	public final ColorFilterPresenter processor;
    public final ScanFile file;
    public final int repairMode;
}
