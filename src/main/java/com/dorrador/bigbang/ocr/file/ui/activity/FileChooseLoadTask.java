package com.dorrador.bigbang.ocr.file.ui.activity;

import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.ui.presenter.FileChooseTask;
import com.dorrador.bigbang.ocr.file.ui.presenter.PresenterState;

import app.file.share.task.FolderListUtils;
import handler.MainHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the folders under one parent (an empty id is the root) that have the given local status,
 * and hands them to FileChooseTask type 0 on the main thread, which fills the chooser's list.
 */
public final class FileChooseLoadTask implements Runnable {
    public final PresenterState presenter;
    public final String folderId;
    public final int localStatus;

    public FileChooseLoadTask(PresenterState presenter, String folderId, int localStatus) {
        this.presenter = presenter;
        this.folderId = folderId;
        this.localStatus = localStatus;
    }

    @Override
    public void run() {
        List<Folder> folders = BusinessFileManager.folderManager().queryFoldersByParentId(folderId);
        ArrayList<Folder> matching = new ArrayList<>();
        if (folders != null) {
            for (Folder folder : folders) {
                if (folder.getLocalStatus() == localStatus) {
                    matching.add(folder);
                }
            }
        }
        MainHandler.getHandler().post(new FileChooseTask(presenter, new ArrayList(FolderListUtils.toFolderFiles(matching)), 0));
    }
}
