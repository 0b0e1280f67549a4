package com.dorrador.bigbang.ocr.file.ui.presenter;

import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.ui.view.ShareFileView;

import java.util.List;

import handler.MainHandler;

/**
 * Loads every folder in the background for the share screen's rename check, then hands the list
 * to the view on the main thread.
 */
public final class LoadFoldersTask implements Runnable {
    public final ShareFilePresenter presenter;

    public LoadFoldersTask(ShareFilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        final List<Folder> folders = BusinessFileManager.folderManager().queryFolders();
        MainHandler.getHandler().post(() -> {
            // The screen may have closed while the folders loaded.
            if (presenter.view != null) {
                ((ShareFileView) presenter.view).onFoldersLoaded(folders);
            }
        });
    }
}
