/*
 * Renames the helper's folder once it has checked that no folder of the four scan types already
 * uses the new name. On a clash it posts a toast through the helper's handler and stops. Otherwise
 * it records the name as pending, updates the folder object and the folder store, and queues a
 * sync rename operation. It then posts an update event and finally posts FolderRenameCallbackTask
 * to the handler. The store work runs on the calling thread, while UI work always goes through the
 * handler.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.scan.file.business.ScanFileUtils;
import app.util2.AppUtils;

import java.util.List;

public final class FolderRenameTask implements Runnable {

    public final FolderRenameHelper host;

    public final String newName;

    public FolderRenameTask(FolderRenameHelper folderRenameHelper, String newName) {
        this.host = folderRenameHelper;
        this.newName = newName;
    }

    @Override
    public final void run() {
        FolderRenameHelper folderRenameHelper = this.host;
        String newName = this.newName;
        boolean exists = false;
        List<Folder> queryAllFolders = ScanFileUtils.getFolderDao().queryFolders();
        // Only folders of the scan types count as a name clash.
        if (queryAllFolders != null && queryAllFolders.size() != 0) {
            for (Folder folder : queryAllFolders) {
                // The type match ignores case but the name match does not, so a new name "Docs"
                // does not clash with an existing "docs".
                if (("doc_scan".equalsIgnoreCase(folder.getType()) || "certificate".equalsIgnoreCase(folder.getType()) || "recognize".equalsIgnoreCase(folder.getType()) || "table".equalsIgnoreCase(folder.getType())) && newName.equals(folder.getName())) {
                    exists = true;
                    break;
                }
            }
        }
        if (exists) {
            // The string is read on the calling thread and captured by the lambda, so only the
            // toast itself runs on the handler's thread.
            final String string = folderRenameHelper.context.getString(R.string.folder_name_already_exists);
            folderRenameHelper.handler.post(() -> ToastUtils.showToast(string));
            return;
        }
        // pendingName is set even when the helper has no folder; in that case only the callback
        // task runs.
        folderRenameHelper.pendingName = newName;
        Folder folder2 = folderRenameHelper.folder;
        if (folder2 != null) {
            folder2.setName(newName);
            Folder folder3 = folderRenameHelper.folder;
            folder3.setUpdateTime(System.currentTimeMillis());
            Folder folder4 = folderRenameHelper.folder;
            folder4.setSyncStatus(0);
            // Name, time and status are set on the object first, so the rename call and
            // createRenameOperation both receive the same new values.
            ScanFileUtils.getFolderDao().rename(folderRenameHelper.folder.getId(), folderRenameHelper.folder.getName(), folderRenameHelper.folder.getUpdateTime(), folderRenameHelper.folder.getSyncStatus());
            ScanFileUtils.getSyncDao().createRenameOperation(folderRenameHelper.folder);
            AppUtils.postEvent("update_folder_data", 1024, org.greenrobot.eventbus.EventBus.getDefault());
        }
        folderRenameHelper.handler.post(new FolderRenameCallbackTask(folderRenameHelper, newName));
    }
}
