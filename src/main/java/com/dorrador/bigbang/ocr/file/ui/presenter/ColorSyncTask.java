/*
 * Copies the color of the source file at one index onto the target file at the same index,
 * reprocessing the target through the presenter's cached model and storing its new bytes and
 * status on the file. Several tasks can share one CountDownLatch. Because countDown sits in
 * finally, every task releases it once, even if reading the lists or processing throws, so a
 * waiter on the latch is not left blocked. Both lists must line up index for index.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import app.log2.Logger;
import app.transform.TransformationModel;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.List;
import java.util.concurrent.CountDownLatch;

// TaskCallback for color synchronization
public final class ColorSyncTask extends com.dorrador.bigbang.ocr.common.utils.SimpleTaskCallback {
    public final ColorAdjustPresenter presenter;

    public final List sourceFiles;
    public final List targetFiles;
    /**
     * Used on both lists. An index past either list throws inside the try block, which is logged,
     * and the latch is still counted down.
     */
    public final int index;
    public final CountDownLatch latch;

    public ColorSyncTask(ColorAdjustPresenter presenter, List sourceFiles, int index, List targetFiles, CountDownLatch latch) {
        this.presenter = presenter;
        this.sourceFiles = sourceFiles;
        this.index = index;
        this.targetFiles = targetFiles;
        this.latch = latch;
    }

    @Override
    public Object doInBackground() {
        int i = this.index;
        CountDownLatch latch = this.latch;
        ColorAdjustPresenter presenter1 = this.presenter;
        try {

            ScanFile sps = (ScanFile) this.sourceFiles.get(i);
            ScanFile spt = (ScanFile) this.targetFiles.get(i);
            
            // When the colors already match, the target is left as is and its id is not added to
            // selectedFileIds.
            if (sps.getColor() != spt.getColor()) {
                
                TransformationModel model = presenter1.getFileProcessor(spt);
                // Cleared so that a bean seen below can only come from this applyChange.
                model.colorFilter = null;
                spt.setColor(sps.getColor());
                model.applyChange(3, spt);
                // The bytes go straight onto the target file rather than into the presenter's temp
                // cache.
                spt.setTempByte(model.getFinalBytes(spt));
                // For color 6, any bean left by applyChange marks the file failed with that bean's
                // message, whatever its code. Any other outcome gives status 1 and an empty error.
                if (model.colorFilter != null && spt.getColor() == 6) {
                    spt.setApplyColorStatus(-1);
                    spt.setErrorMsg(model.colorFilter.getMsg());
                } else {
                    spt.setApplyColorStatus(1);
                    spt.setErrorMsg("");
                }
                presenter1.selectedFileIds.add(spt.getFileId());
            }
        } catch (Throwable th) {
            Logger.logErrorThrowable(presenter1.simpleName, "filterBitmap exception!", th);
        } finally {
            // Runs on success, on exception and when the colors match, so each task counts down
            // exactly once.
            latch.countDown();
        }
        // Nothing is returned, and onSuccess ignores its argument.
        return null;
    }

    @Override
    public void onSuccess(Object summary) {
    }
}
