/*
 * Loads the scan files stored under one folder and hands them, together with the folder converted
 * to a Folder bean, to the presenter's folder view.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;

import java.util.List;

import app.file.share.task.FolderListUtils;
import app.scan.callback.ScanFolderView;
import app.scan.file.business.ScanFileUtils;

public class FolderLoadRunnable implements Runnable {
    public final OfficeFilePresenter presenter;
    public final ScanFolderFile folderFile;
    public FolderLoadRunnable(OfficeFilePresenter presenter,ScanFolderFile scanFolderFile) {
        this.presenter = presenter;
        this.folderFile = scanFolderFile;
    }
    @Override
    public void run() {
        // The query runs on whichever thread executes this runnable; only the view update is
        // posted to the main handler.
        List<ScanFile> scanFiles =  ScanFileUtils.getScanFileDao().queryScanFileByParentId(folderFile.getId());
        // Android views must be touched on the main thread, so the conversion and view call run
        // there.
        presenter.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Folder folder = FolderListUtils.toFolder(folderFile);
                ScanFolderView view = (ScanFolderView) presenter.folderView;
                view.showFolderWithFiles(folder,scanFiles);
            }
        });

    }
}
