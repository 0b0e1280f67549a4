/*
 * Runs one of two view updates on the presenter's attached FileListView, chosen by taskType. Kind
 * 0 only hides the loading indicator. Any other kind scans all stored files for those whose local
 * status is 0 and hands them to the view's download check. Both kinds skip the view when
 * presenter.data is null, so the task can run after the view has detached.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;

import app.fileview.FileListView;

import java.util.ArrayList;

public final class CheckDownloadTask implements Runnable {
    public final int taskType;
    public final OfficeFilePresenter presenter;
    public CheckDownloadTask(OfficeFilePresenter presenter, int type) {
        this.taskType = type;
        this.presenter = presenter;
    }
    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                BaseMvpFragment fragment = (BaseMvpFragment) presenter.data;
                if (fragment != null) {
                    ((FileListView) fragment).hideLoading();
                }
                break;
            }
            default: {
                OfficeFilePresenter p = presenter;
                ArrayList<ScanFolderFile> files = new ArrayList<>();
                for (ScanFolderFile scanFolderFile : BusinessFileManager.folderManager().queryAllFilesSort()) {
                    if (scanFolderFile.getLocalStatus() == 0) {
                        files.add(scanFolderFile);
                    }
                }
                // An empty selection skips the view call, so checkDownloadFile never receives an
                // empty list; the kept files stay in the order queryAllFilesSort returned them.
                if (files.size() > 0) {
                    BaseMvpFragment fragment = (BaseMvpFragment) p.data;
                    if (fragment != null) {
                        ((FileListView) fragment).checkDownloadFile(files);
                    }
                }
                break;
            }
        }
    }
}
