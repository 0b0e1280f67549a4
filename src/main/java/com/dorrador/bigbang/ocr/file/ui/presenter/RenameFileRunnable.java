/*
 * Runs one of three folder jobs, chosen by type, against the presenter and a folder. Type 0 and
 * type 1 write the folder's new name to storage, queue a rename for sync when the folder manager
 * does the rename, reload the open folder's list and post a follow-up TaskRunnable to the
 * presenter's main handler. Type 1 does all of this only for folders of type "normal". Any other
 * type reads the folder's child scan files and posts them back on the main handler inside a
 * PresenterTaskRunnable.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.utils.ScanFileUtils;

import app.fileview.FileListView;
import app.task.TaskRunnable;
import app.util3.CommonUtils2;

import java.util.List;

public final class RenameFileRunnable implements Runnable {
    public final int type;
    public final OfficeFilePresenter presenter;
    public final ScanFolderFile folder;

    public RenameFileRunnable(OfficeFilePresenter presenter, ScanFolderFile folder, int type) {
        this.type = type;
        this.presenter = presenter;
        this.folder = folder;
    }

    @Override
    public final void run() {
        int i = this.type;
        ScanFolderFile scanFolderFile = this.folder;
        OfficeFilePresenter folderPresenter = this.presenter;
        switch (i) {
            case 0:
                // Folders whose type is neither normal nor scan only get their name updated
                // through the picture manager. They get no timestamp change and no sync operation.
                if (!CommonUtils2.INSTANCE.isNormalType(scanFolderFile.getType()) && !CommonUtils2.INSTANCE.isScanType(scanFolderFile.getType())) {
                    BusinessFileManager.pictureManager().updateScanFile(scanFolderFile.getId(), scanFolderFile.getName());
                } else {
                    scanFolderFile.setUpdateTime(System.currentTimeMillis());
                    // A sync status of 8 is kept as it is, and any other value is reset to 0, so 3
                    // becomes 0. The timestamp is set first because rename reads it back through
                    // getUpdateTime, so the stored time is the new one.
                    if (scanFolderFile.getSyncStatus() != 8) {
                        scanFolderFile.syncStatus = 0;
                    }
                    BusinessFileManager.folderManager().rename(scanFolderFile.getId(), scanFolderFile.getName(), scanFolderFile.getUpdateTime(), scanFolderFile.syncStatus);
                    BusinessFileManager.fileSyncManager().createRenameOperation(ScanFileUtils.toFolder(scanFolderFile));
                }
                // presenter.data must be a BaseMvpFragment that also implements FileListView, or
                // these casts throw ClassCastException.
                folderPresenter.scheduleLoad(((FileListView) (BaseMvpFragment) folderPresenter.data).getOpenFolderId(), ((FileListView) (BaseMvpFragment) folderPresenter.data).getOpenLocalStatus(), false, false);
                folderPresenter.mainHandler.post(new TaskRunnable(this, 19));
                break;
            case 1:
                // The type match ignores case, so "Normal" and "NORMAL" pass too. Any other type
                // makes type 1 do nothing at all, with no reload and no follow-up post.
                if ("normal".equalsIgnoreCase(scanFolderFile.getType())) {
                    scanFolderFile.setUpdateTime(System.currentTimeMillis());
                    scanFolderFile.syncStatus = 0;
                    BusinessFileManager.folderManager().rename(scanFolderFile.getId(), scanFolderFile.getName(), scanFolderFile.getUpdateTime(), scanFolderFile.syncStatus);
                    BusinessFileManager.fileSyncManager().createRenameOperation(ScanFileUtils.toFolder(scanFolderFile));
                    folderPresenter.scheduleLoad(((FileListView) (BaseMvpFragment) folderPresenter.data).getOpenFolderId(), ((FileListView) (BaseMvpFragment) folderPresenter.data).getOpenLocalStatus(), false, false);
                    folderPresenter.mainHandler.post(new TaskRunnable(this, 20));
                    break;
                }
                break;
            default:
                List<ScanFile> list = BusinessFileManager.pictureManager().queryScanFileByParentId(scanFolderFile.getId());
                folderPresenter.mainHandler.post(new PresenterTaskRunnable(this, list, 0));
                break;
        }
    }
}
