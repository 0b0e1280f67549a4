/*
 * Deletes a batch of ScanFiles and tidies their parent folder. If the folder has no files left it
 * is deleted; otherwise it is updated and its cover is set again from the remaining files. Delete
 * operations are then queued through the sync DAO, two refresh events are posted on EventBus, and
 * the deleted list is handed to searchLive.
 */
package app.file.task;

import com.dorrador.bigbang.ocr.common.base.bean.EventMessage;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.viewmodel.ScanFileListViewModel;

import app.file.dao2.ScanFileManager;
import app.scan.file.business.ScanFileUtils;

import app.util2.AppUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class DeletePicturesRunnable implements Runnable {
    public final ScanFileListViewModel viewModel;
    public final List files;
    public final Folder folder;

    public DeletePicturesRunnable(ScanFileListViewModel viewModel, List files, Folder folder) {
        this.viewModel = viewModel;
        this.files = files;
        this.folder = folder;
    }

    @Override
    public final void run() {
        ScanFileListViewModel scanFileListViewModel = this.viewModel;
        List files = this.files;
        Folder folder = this.folder;
        Objects.requireNonNull(scanFileListViewModel);
        ScanFileManager.getInstance().deleteScanFiles(files);
        // The query runs after deleteScanFiles, so only the files left behind count toward keeping
        // the folder.
        ArrayList<ScanFile> filesByFolder = (ArrayList) ScanFileUtils.getScanFileDao().queryScanFileByParentId(folder.getId());
        ArrayList<Folder> removedFolders = new ArrayList<>();
        if (filesByFolder == null || filesByFolder.size() == 0) {
            ScanFileUtils.getFolderDao().deleteFolder(folder);
            // Only a deleted folder with local status 0 goes into removedFolders; a deleted folder
            // with any other status queues no folder operation.
            if (folder.getLocalStatus() == 0) {
                removedFolders.add(folder);
            }
        } else {
            ScanFileUtils.getFolderDao().updateFolder(folder);
            LogUtils.a(true, "ScanFileListViewModel", "<deletePictures> updateFolder folderId = " + folder.getId() + ", updateTime = " + folder.getUpdateTime());
            ScanFileUtils.setFolderCover(folder, filesByFolder, true);
        }
        // single files are only synced when the folder itself is not removed
        ArrayList removedFiles = new ArrayList();
        if (removedFolders.isEmpty()) {
            // For example, deleting the last two files of a folder with local status 0 queues one
            // folder and no files, while deleting two of five files queues those two files and no
            // folder.
            removedFiles.addAll(files);
        }
        ScanFileUtils.getSyncDao().batchCreateDelOperation(removedFolders, removedFiles);
        EventBus.getDefault().post(new EventMessage("update_folder_list", 1013));
        AppUtils.postEvent("update_classify_folder_list", 1010, EventBus.getDefault());
        // The deleted files themselves are posted, not a position; the list screen removes them.
        scanFileListViewModel.searchLive.postValue(files);
    }
}
