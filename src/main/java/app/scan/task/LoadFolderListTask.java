/*
 * Loads all folders in sorted order and passes them to the presenter's view through onFilesMoved,
 * then shows that view as a dialog. Null entries and the folder whose id equals ignoreFolderId are
 * left out.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;

import java.util.ArrayList;
import java.util.List;

import app.scan.callback.ScanFolderCallback;
import app.scan.file.business.ScanFileUtils;
import mvp.view.DialogView;

public final class LoadFolderListTask implements Runnable {

    public LoadFolderListTask(String ignoreFolderId, ScanFileSavePresenter presenter) {
        this.ignoreFolderId = ignoreFolderId;
        this.presenter = presenter;
    }

    public final String ignoreFolderId;
    public final ScanFileSavePresenter presenter;

    @Override
    public final void run() {
        String ignoreFolderId = this.ignoreFolderId;
        ScanFileSavePresenter scanFileSavePresenter = this.presenter;
        List<ScanFolderFile> folders = ScanFileUtils.folderManager().queryAllFilesSort();
        ArrayList arrayList2 = new ArrayList();
        for (ScanFolderFile scanFolderFile : folders) {
            // The comparison is called on each folder's id, so a null ignoreFolderId excludes
            // nothing. The query's sort order is kept in the result.
            if (scanFolderFile == null || scanFolderFile.getId().equals(ignoreFolderId)) {
                continue;
            }
            arrayList2.add(scanFolderFile);
        }
        // Each callback re-reads presenter.view and checks it for null on its own, so either step
        // can be skipped independently.
        ScanFolderCallback scanFolderCallback = (ScanFolderCallback) scanFileSavePresenter.view;
        if (scanFolderCallback != null) {
            scanFolderCallback.onFilesMoved(arrayList2);
        }
        DialogView dialogView = (DialogView) scanFileSavePresenter.view;
        if (dialogView != null) {
            dialogView.show();
        }
    }
}
