/*
 * Reads the scan files under the given parent id through the DAO and posts them, via
 * NotifyFilesTask, to the presenter's main handler for display.
 */
package app.scan.task;

import app.scan.file.business.ScanFileUtils;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.presenter.ScanCompletePresenter;

import java.util.List;

/**
 * 加载文件组
 */
class LoadGroupTask implements Runnable {
    private final String groupId;
    private final ScanCompletePresenter presenter;

    LoadGroupTask(ScanCompletePresenter presenter, final String groupId) {
        this.presenter = presenter;
        this.groupId = groupId;
    }

    public void run() {
        List<ScanFile> list = ScanFileUtils.getScanFileDao().queryScanFileByParentId(groupId);
        presenter.mainHandler.post(new NotifyFilesTask(presenter, list));
    }
}
