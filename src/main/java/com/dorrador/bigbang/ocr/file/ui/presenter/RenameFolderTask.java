package com.dorrador.bigbang.ocr.file.ui.presenter;

import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.ui.view.ShareFileView;

import handler.MainHandler;

/**
 * Stores the folder under the name already set on it (with a rename operation for sync), then
 * shows it on the main thread.
 */
public final class RenameFolderTask implements Runnable {
    public final ShareFilePresenter presenter;
    public final Folder folder;

    public RenameFolderTask(ShareFilePresenter presenter, Folder folder) {
        this.presenter = presenter;
        this.folder = folder;
    }

    @Override
    public final void run() {
        // updateFolder sets the update time to now and the sync status to 0.
        BusinessFileManager.folderManager().updateFolder(folder);
        BusinessFileManager.fileSyncManager().createRenameOperation(folder);
        MainHandler.getHandler().post(() -> {
            if (presenter.view != null) {
                ((ShareFileView) presenter.view).showFolder(folder);
            }
        });
    }
}
