/*
 * Reloads one folder's record from the folder DAO by its id and publishes it to the file list view
 * model's folderLiveData.
 */
package app.file.task;

import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.viewmodel.ScanFileListViewModel;

import app.scan.file.business.ScanFileUtils;

import java.util.Objects;

public final class FolderLoadTask implements Runnable {
    public final Folder folder;
    public final ScanFileListViewModel viewModel;

    public FolderLoadTask(ScanFileListViewModel scanFileListViewModel, Folder folder) {
        this.viewModel = scanFileListViewModel;
        this.folder = folder;
    }

    @Override
    public final void run() {
        ScanFileListViewModel viewModel = this.viewModel;
        Folder folder = this.folder;
        Objects.requireNonNull(viewModel);
        // folder.getId() throws if folder is null; the query result is sent with postValue, which
        // works from a background thread.
        viewModel.folderLiveData.postValue(ScanFileUtils.getFolderDao().queryFoldersById(folder.getId()));
    }
}
