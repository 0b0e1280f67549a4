package app.scan.task;

import app.scan.file.business.ScanFileUtils;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.List;

/**
 * 加载文件夹内文件
 */
public class LoadFolderFilesTask implements Runnable {
    private final String groupId;
    private final ScanFilePresenter2 presenter;

    public LoadFolderFilesTask(ScanFilePresenter2 presenter, final String groupId) {
        this.presenter = presenter;
        this.groupId = groupId;
    }

    public void run() {
        // Reads the folder's files, then posts them through ListCallTask to the main
        // handler.
        List<ScanFile> list = ScanFileUtils.getScanFileDao().queryScanFileByParentId(groupId);
        presenter.mainHandler.post(new ListCallTask(presenter, list));
    }
}
