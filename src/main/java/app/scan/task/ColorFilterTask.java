/*
 * Background task that copies the color mode of one source file onto the target file at the same
 * index, reprocesses the target's image, and records the outcome. Each instance handles one index
 * and counts down the shared latch in finally. That way a caller waiting on the latch is released
 * whether the file changed, was unchanged or threw. Changed files are queued in the owner's
 * pendingFileIds with status 1 or -1 and a matching error message.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.scan.signature.TransformationModel;

public class ColorFilterTask extends ThreadUtils.Task {

    public ColorFilterTask(ColorFilterPresenter owner, List sourceFiles, int index, List targetFiles, CountDownLatch latch) {
        this.owner = owner;
        this.sourceFiles = sourceFiles;
        this.index = index;
        this.targetFiles = targetFiles;
        this.latch = latch;
    }

    public final ColorFilterPresenter owner;
    public final List sourceFiles;
    public final int index;
    public final List targetFiles;
    public final CountDownLatch latch;


    @Override
    public void onSuccess(Object obj) {
        Void voidR = (Void) obj;
    }

    @Override
    public Object doInBackground() throws Throwable {
        // Declared outside the try so the catch knows whether the failure came after the target
        // was chosen. An index past the end of either list throws before this is set, so that file
        // is only logged, not marked or queued.
        ScanFile changedFile = null;
        try {
            ScanFile sourceFile = (ScanFile) sourceFiles.get(index);
            ScanFile targetFile = (ScanFile) targetFiles.get(index);

            if (sourceFile.getColor() != targetFile.getColor()) { // color filter changed.
                changedFile = targetFile;
                TransformationModel fileItem = owner.getFileProcessor(targetFile);
                // Cleared before processing so that a colorFilter left from an earlier run is not
                // read as this run's failure.
                fileItem.colorFilter = null;
                targetFile.setColor(sourceFile.getColor());
                fileItem.updateTransformation(3, targetFile);
                // The processed image is kept on the file itself as its temp bytes.
                targetFile.setTempByte(fileItem.getFinalBytes(targetFile));
                // Without an exception, a failure is recorded only for color 6. Any other outcome
                // sets status 1 and an empty message.
                if (fileItem.colorFilter != null && targetFile.getColor() == 6) {
                    // apply color filter to target file failed.
                    targetFile.setApplyColorStatus(-1);
                    targetFile.setErrorMsg(fileItem.colorFilter.getMsg());
                } else {
                    targetFile.setApplyColorStatus(1);
                    targetFile.setErrorMsg("");
                }
                owner.pendingFileIds.add(targetFile.getFileId());

            }
        } catch (Throwable t) {
            LogUtils.error(true, owner.className, "filterBitmap exception!", t);
            // A file whose color was changed is marked failed and queued like a filter failure.
            if (changedFile != null) {
                changedFile.setApplyColorStatus(-1);
                changedFile.setErrorMsg(t.toString());
                owner.pendingFileIds.add(changedFile.getFileId());
            }
        } finally {
            latch.countDown();
        }
        return null;
    }
}
