/*
 * Loads the folders under one parent, filters them for display and sends the result to the
 * presenter's FileListView. It then starts a background FolderSyncTask of kind 0 over every loaded
 * folder, whether or not it passed the filter. The queries run on the calling thread. The view
 * calls go through presenter.mainHandler and check presenter.data first, so a detached view is
 * skipped.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import app.fileview.FileListView;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.manager.IFolderManager;

import java.util.ArrayList;

public final class FolderListLoader implements Runnable {
    public final OfficeFilePresenter presenter;
    public final String parentId;
    public final int sortMode;
    public final boolean forceRefresh;

    public FolderListLoader(OfficeFilePresenter presenter, String parentId, int sortMode, boolean forceRefresh) {
        this.presenter = presenter;
        this.parentId = parentId;
        this.sortMode = sortMode;
        this.forceRefresh = forceRefresh;
    }
    @Override
    public final void run() {
        OfficeFilePresenter p = presenter;
        ArrayList<ScanFolderFile> folderFiles = new ArrayList<>();
        // A null or empty parentId means the top level, where private folders are listed ahead of
        // the two sorted queries.
        if (parentId == null || parentId.isEmpty()) {
            folderFiles.addAll(BusinessFileManager.folderManager().queryPrivateFolders(parentId));
        }
        IFolderManager folderManager = BusinessFileManager.folderManager();
        // The same parent is queried with the flag true and then false, both in sortMode, and the
        // results are appended in that order.
        folderFiles.addAll(folderManager.queryFoldersByParentIdAndSort(parentId, true, sortMode));
        folderFiles.addAll(BusinessFileManager.folderManager().queryFoldersByParentIdAndSort(parentId, false, sortMode));

        ArrayList<ScanFolderFile> scanFileBeans = new ArrayList<>(folderFiles.size());
        ArrayList<ScanFolderFile> normalFiles = new ArrayList<>();
        ArrayList<ScanFolderFile> noteFiles = new ArrayList<>();

        for (ScanFolderFile folderFile : folderFiles) {
            if (folderFile != null) {
                // Folders with operating type 3 are left out. Folders of type normal are kept,
                // with their count taken from the folder count. Any other type is kept only when
                // its file count is above zero.
                if (3 != folderFile.getOperatingType()) {
                    if ("normal".equals(folderFile.getType())) {
                        int syncCount = folderFile.getFolderCount();
                        folderFile.getId();
                        folderFile.getName();
                        folderFile.setCount(syncCount);
                        folderFile.setFolderCount(syncCount);
                        normalFiles.add(folderFile);
                    } else {
                        int syncCount2 = folderFile.getFileCount();
                        if (syncCount2 > 0) {
                            folderFile.setCount(syncCount2);
                            folderFile.setFileCount(syncCount2);
                            noteFiles.add(folderFile);
                        }
                    }
                }
            }
        }
        // Normal folders come first, then the others, and each group keeps query order. Example:
        // normal A, table B with file count 0 and recognize C with file count 4 give [A, C], with
        // normal count 1 and note count 1.
        scanFileBeans.addAll(normalFiles);
        scanFileBeans.addAll(noteFiles);
        int noteCount = noteFiles.size();
        int normalCount = normalFiles.size();
        // The counts, then the list, go to the attached folder view, which closes the loading scheduleLoad showed.
        p.mainHandler.post(() -> {
            if (p.data != null) {
                ((FileListView) p.data).onFileNumChange(noteCount, normalCount);
            }
        });
        p.mainHandler.post(() -> {
            if (p.data != null) {
                ((FileListView) p.data).hideLoading();
                ((FileListView) p.data).setFolderFileBean(scanFileBeans, null, new ArrayList<>(), forceRefresh);
            }
        });
        new Thread(new FolderSyncTask(p, folderFiles, 0)).start();
    }
}
