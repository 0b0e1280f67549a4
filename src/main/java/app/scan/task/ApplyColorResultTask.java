/*
 * Applies the outcome of one color-filter request to a scan file, stores it and reports it to the
 * list view. A result with code 0 sets status 1, clears the failure text and removes the file id
 * from the presenter's selected ids. Any other code, or a null result, sets status -1 with a
 * failure message.
 */
package app.scan.task;

import app.scan.callback.FileListView;
import app.scan.file.business.ScanFileUtils;

import com.dorrador.bigbang.ocr.common.base.bean.ColorFilterBean;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

/**
 * 颜色结果赋值
 */
class ApplyColorResultTask implements Runnable {
    private final ColorFilterBean colorResult;
    private final int position;
    private final ScanFile scanFile;
    private final ColorFilterPresenter.ApplyColorWorker task;

    ApplyColorResultTask(ColorFilterPresenter.ApplyColorWorker task, ColorFilterBean result, ScanFile scanFile, int position) {
        this.task = task;
        this.colorResult = result;
        this.scanFile = scanFile;
        this.position = position;
    }

    public void run() {
        // With no view attached, the file, the database and the selection are all left unchanged.
        if (null == task.presenter.view) {
            return;
        }
        if (null != colorResult) {
            if (colorResult.getCode() == 0) {
                scanFile.setApplyColorStatus(1);
                scanFile.setFilterColorFailMsg("");
                task.presenter.selectedFileIds.remove(scanFile.getFileId());
            } else {
                scanFile.setApplyColorStatus(-1);
                scanFile.setFilterColorFailMsg(colorResult.getMsg());
            }
        } else {
            scanFile.setApplyColorStatus(-1);
            scanFile.setFilterColorFailMsg("出现异常");
        }
        ScanFileUtils.getScanFileDao().updateFileForSync(scanFile);
        ((FileListView) task.presenter.view).onApplyColorResult(scanFile.getApplyColorStatus(), position);
    }
}
