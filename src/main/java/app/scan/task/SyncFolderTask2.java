/*
 * Saves a folder rename and then refreshes the folder list. The type check below chooses between a
 * name-only update and a full rename. A full rename sets a new update time and sync status zero,
 * renames the folder in the folder DAO and queues a rename operation in the sync DAO. Afterwards
 * the presenter reloads the view's parent folder, and the main handler tells the view which folder
 * changed.
 */
package app.scan.task;

import android.text.TextUtils;

import app.file.share.task.FolderListUtils;
import app.scan.callback.ScanFolderView;
import app.scan.file.business.ScanFileUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;

import kotlin.text.StringsKt;
import mvp.view.LoadingView;

public class SyncFolderTask2 implements Runnable {
    public final OfficeFilePresenter owner;
    public final ScanFolderFile folder;
    public final int position;

    public SyncFolderTask2(OfficeFilePresenter owner, ScanFolderFile folder, int position) {
        this.owner = owner;
        this.folder = folder;
        this.position = position;
    }

    @Override
    public void run() {
        // folders that are neither "normal" nor one of the feature types only get their name updated
        boolean renameOnly = false;
        // Both checks ignore case, so "Normal" follows the full path. For example, "Table" is not
        // normal but matches table, so renameOnly stays false; "other" or an empty type sets it to
        // true.
        if (TextUtils.isEmpty(folder.getType()) || !StringsKt.equals("normal", folder.getType(), true)) {
            String folderType = folder.getType();
            renameOnly = TextUtils.isEmpty(folderType) || !(StringsKt.equals("doc_scan", folderType, true)
                    || StringsKt.equals("table", folderType, true)
                    || StringsKt.equals("recognize", folderType, true)
                    || StringsKt.equals("certificate", folderType, true)
                    || StringsKt.equals("photo_repair_scan", folderType, true)
                    || StringsKt.equals("photo_translate", folderType, true)
                    || StringsKt.equals("photo_oral_correction", folderType, true)
                    || StringsKt.equals("paper_erasure", folderType, true));
        }
        if (renameOnly) {
            ScanFileUtils.getFolderDao().updateFolder(folder.getId(), folder.getName());
        } else {
            // The time and status are set on the folder first, so the DAO rename and the sync
            // operation built from it carry the same values.
            folder.setUpdateTime(System.currentTimeMillis());
            folder.syncStatus = 0;
            ScanFileUtils.getFolderDao().rename(folder.getId(), folder.getName(),
                    folder.getUpdateTime(), folder.syncStatus);
            ScanFileUtils.getSyncDao().createRenameOperation(FolderListUtils.toFolder(folder));
        }
        // The list is reloaded on this thread before the view is notified, if a view is attached.
        ScanFolderView folderView = owner.view;
        if (folderView != null) {
            owner.queryFoldersByParentId(folderView.getParentFolderId(), false, false, folderView.getCount());
        }
        owner.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LoadingView view = owner.view;
                if (view != null) {
                    ((ScanFolderView) view).onFolderUpdated(folder);
                }
            }
        });
    }
}
