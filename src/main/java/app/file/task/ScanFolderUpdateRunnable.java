/*
 * Deletes one folder by wrapping it as a ScanFolderFile and passing it to
 * FolderListUtils.deleteFolders. If its local status is 0, it also asks the ScanFileStore service
 * to delete it, and then posts true to folderChanged.
 */
package app.file.task;

import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.viewmodel.ScanFileListViewModel;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.file.share.task.FolderListUtils;
import app.file.store.ScanFileStore;

import java.util.ArrayList;

public class ScanFolderUpdateRunnable implements Runnable {
    public final ScanFileListViewModel viewModel;
    public final Folder folder;

    public ScanFolderUpdateRunnable(ScanFileListViewModel viewModel, Folder folder) {
        this.viewModel = viewModel;
        this.folder = folder;
    }

    @Override
    public void run() {
        ScanFolderFile scanFolderFile = new ScanFolderFile(this.folder);
        ArrayList<ScanFolderFile> folderFiles = new ArrayList<>();
        folderFiles.add(scanFolderFile);
        FolderListUtils.deleteFolders(folderFiles);
        ArrayList<Folder> removedFolders = new ArrayList<>();
        // The status is read from the wrapper after deleteFolders has run, so whatever that call
        // set on it decides whether the store is told; with no store service registered, that step
        // is skipped.
        for (ScanFolderFile folderFile : folderFiles) {
            if (folderFile.getLocalStatus() == 0) {
                removedFolders.add(FolderListUtils.toFolder(folderFile));
            }
        }
        ScanFileStore scanFileStore = ServiceManager.get(ScanFileStore.class);
        if (scanFileStore != null) {
            scanFileStore.deleteItems(removedFolders, null);
        }
        this.viewModel.folderChanged.postValue(Boolean.TRUE);
    }
}
