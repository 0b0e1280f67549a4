/*
 * Deletes folders in two steps. Any kind other than 0 deletes the given folders from storage,
 * reloads the view's open folder and records delete operations for folders whose local status is
 * 0. It then posts a kind 0 copy of itself to the presenter's main handler. Kind 0 hides the
 * loading indicator and removes the same folder beans from the attached view.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.utils.ScanFileUtils;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.dao.OperationFlowDao;
import app.fileview.FileListView;

import java.util.ArrayList;
import java.util.List;

public final class FolderDeleteTask implements Runnable {
    public final int taskType;
    public final OfficeFilePresenter presenter;
    public final List<ScanFolderFile> folderFiles;
    public FolderDeleteTask(OfficeFilePresenter presenter, List<ScanFolderFile> folderFiles, int type) {
        this.taskType = type;
        this.presenter = presenter;
        this.folderFiles = folderFiles;
    }
    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                BaseMvpFragment fragment = (BaseMvpFragment) presenter.data;
                if (fragment != null) {
                    ((FileListView) fragment).hideLoading();
                    ((FileListView) (BaseMvpFragment) presenter.data).deleteFolderFileBean(folderFiles);
                }
                break;
            default:
                ScanFileUtils.deleteFolders(folderFiles);
                BaseMvpFragment view = (BaseMvpFragment) presenter.data;
                if (view != null) {
                    presenter.scheduleLoad(((FileListView) view).getOpenFolderId(),
                            ((FileListView) view).getOpenLocalStatus(), false, false);
                }
                // Only folders with local status 0 become folder records for the operation flow;
                // the others are deleted with no operation recorded.
                ArrayList folders = new ArrayList<>();
                for (ScanFolderFile d : folderFiles) {
                    if (d.getLocalStatus() == 0) {
                        folders.add(ScanFileUtils.toFolder(d));
                    }
                }
                // ServiceManager may return no OperationFlowDao, and then no operations are
                // recorded.
                OperationFlowDao operationFlowDao = ServiceManager.get(OperationFlowDao.class);
                if (operationFlowDao != null) {
                    operationFlowDao.batchCreateDelOperation(folders, null);
                }
                presenter.mainHandler.post(new FolderDeleteTask(presenter, folderFiles, 0));
                break;
        }
    }
}
