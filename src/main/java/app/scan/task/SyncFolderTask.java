/*
 * Deletes a set of folders and brings the office file list up to date. It removes the folders
 * through FolderListUtils and then requeries the current parent folder with the view's sort type.
 * Entries with local status 0 are also deleted from ScanFileStore when that service is available.
 * A FolderListRefreshTask is then posted to the main handler with the original list.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.file.share.task.FolderListUtils;
import app.file.store.ScanFileStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SyncFolderTask implements Runnable {
    public final OfficeFilePresenter presenter;
    public final List folderFiles;
    public final int position;

    public SyncFolderTask(OfficeFilePresenter officeFilePresenter, List folderFiles, int position) {
        this.presenter = officeFilePresenter;
        this.folderFiles = folderFiles;
        this.position = position;
    }

    @Override
    public final void run() {
        OfficeFilePresenter officeFilePresenter = this.presenter;
        List list = this.folderFiles;
        FolderListUtils.deleteFolders(list);
        // The requery uses the parent id and sort type from folderView, which must be attached
        // while this task runs.
        officeFilePresenter.queryFoldersByParentId(officeFilePresenter.folderView.getParentId(), false, false, officeFilePresenter.folderView.getSortType());
        ArrayList folders = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ScanFolderFile scanFolderFile = (ScanFolderFile) it.next();
            // Only entries with local status 0 go to the store; for example, statuses 0, 1 and 0
            // send two folders.
            if (scanFolderFile.getLocalStatus() == 0) {
                folders.add(FolderListUtils.toFolder(scanFolderFile));
            }
        }
        ScanFileStore scanFileStore = (ScanFileStore) ServiceManager.get(ScanFileStore.class);
        if (scanFileStore != null) {
            // Skipped when ServiceManager finds no ScanFileStore, but the refresh below is still
            // posted.
            scanFileStore.deleteItems(folders, null);
        }
        officeFilePresenter.mainHandler.post(new FolderListRefreshTask(officeFilePresenter, list));
    }
}
