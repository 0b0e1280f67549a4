package com.dorrador.bigbang.ocr.file.utils;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;

import java.util.List;

import app.scan.file.business.ScanFileUtils;
import app.util2.AppUtils;

/**
 * Posted by FileActionHandler.renameFolder once the new name passed its checks (mode 0): the name
 * must not clash with another scan folder; the folder then takes the name in the folder and sync
 * tables, the dialog closes and the callback gets the name (as FolderRenameTask does for
 * FolderRenameHelper).
 */
public final class CancelListener implements Runnable {
    public final FileActionHandler owner;
    public final String newName;
    public final int mode;

    public CancelListener(FileActionHandler owner, String newName, int mode) {
        this.owner = owner;
        this.newName = newName;
        this.mode = mode;
    }

    @Override
    public void run() {
        FileActionHandler owner = this.owner;
        List<Folder> folders = ScanFileUtils.getFolderDao().queryFolders();
        if (folders != null) {
            for (Folder folder : folders) {
                // Only folders of the scan types count as a clash; the type match ignores case.
                if (("doc_scan".equalsIgnoreCase(folder.getType()) || "certificate".equalsIgnoreCase(folder.getType())
                        || "recognize".equalsIgnoreCase(folder.getType()) || "table".equalsIgnoreCase(folder.getType()))
                        && newName.equals(folder.getName())) {
                    ToastUtils.showToast(owner.context.getString(R.string.folder_name_already_exists));
                    return;
                }
            }
        }
        Folder folder = owner.folder;
        if (folder != null) {
            folder.setName(newName);
            folder.setUpdateTime(System.currentTimeMillis());
            folder.setSyncStatus(0);
            ScanFileUtils.getFolderDao().rename(folder.getId(), folder.getName(), folder.getUpdateTime(), folder.getSyncStatus());
            ScanFileUtils.getSyncDao().createRenameOperation(folder);
            AppUtils.postEvent("update_folder_data", 1024, org.greenrobot.eventbus.EventBus.getDefault());
        }
        owner.dismissDialog();
        owner.callback.onRenamed(newName);
    }
}
