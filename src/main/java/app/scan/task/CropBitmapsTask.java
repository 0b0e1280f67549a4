/*
 * Shows the crop loading state on the presenter's batch-edit view. When there are pictures, it
 * stores a new RecognizeStartTask on the presenter and posts it to the scanner thread's handler,
 * passing the pictures, crop rectangles, folder id and table flag. With no view attached, nothing
 * happens at all. With a null or empty picture list, only a log line is written after the loading
 * state is shown.
 */
package app.scan.task;

import app.scan.callback.BatchEditView;
import app.thread.ScannerThreadHolder;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import java.util.ArrayList;

import mvp.view.DialogView;

// 裁剪位图任务
public final class CropBitmapsTask implements Runnable {
    public final ApplyCropTask owner;
    public final ArrayList scanPictures;
    public final ArrayList cropRects;
    public final String folderId;
    public final boolean isTable;

    public CropBitmapsTask(ApplyCropTask owner, ArrayList scanPictures, ArrayList cropRects, String folderId, boolean isTable) {
        this.owner = owner;
        this.scanPictures = scanPictures;
        this.cropRects = cropRects;
        this.folderId = folderId;
        this.isTable = isTable;
    }

    @Override
    public final void run() {
        ApplyCropTask owner = this.owner;
        ArrayList scanPictures = this.scanPictures;
        ArrayList cropRects = this.cropRects;
        String folderId = this.folderId;
        boolean isTable = this.isTable;
        DialogView dialogView = owner.presenter.view;
        BatchEditView batchEditView = (BatchEditView) dialogView;
        // The view check also guards the recognition start, so a detached view means no
        // recognition task is created or posted.
        if (batchEditView != null) {
            batchEditView.showCropLoading();

            ScanFilePresenter presenter = owner.presenter;
            if (scanPictures != null && scanPictures.size() != 0) {
                // The task is stored on the presenter before it is posted, so the field already
                // holds it by the time it can run.
                presenter.recognizeTask = new RecognizeStartTask(presenter, scanPictures, cropRects, folderId, isTable);
                ScannerThreadHolder.getHandler().post(presenter.recognizeTask);
            } else {
                LogUtils.c(true, presenter.className, "cropBitmaps: cropBitmaps fail scanPictures == null || scanPictures.size() == 0");
            }
        }

    }
}
