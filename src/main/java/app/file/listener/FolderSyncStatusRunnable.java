/*
 * Refreshes the folder list after one folder finishes syncing. The adapter's items are replaced by
 * the fragment's current folder list, only the row at syncFolderIndex is notified, and the event
 * is logged. The folder id is used only in the log line.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFolderFileAdapter;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

import java.util.List;

public final class FolderSyncStatusRunnable implements Runnable {
    public final FolderClassifyFragment fragment;
    public final String folderId;

    public FolderSyncStatusRunnable(FolderClassifyFragment folderClassifyFragment, String str) {
        this.fragment = folderClassifyFragment;
        this.folderId = str;
    }

    public final void run() {
        FolderClassifyFragment folderClassifyFragment = this.fragment;
        String str = this.folderId;
        ScanFolderFileAdapter scanFolderFileAdapter = FolderClassifyFragment.getAdapter(folderClassifyFragment);
        List<ScanFolderFile> list = folderClassifyFragment.folderList;
        scanFolderFileAdapter.getItems().clear();
        scanFolderFileAdapter.getItems().addAll(list);
        // notifyItemChanged rebinds just this row, so syncFolderIndex must be the synced folder's
        // position in folderList.
        FolderClassifyFragment.getAdapter(folderClassifyFragment).notifyItemChanged(folderClassifyFragment.syncFolderIndex);
        LogUtils.log(true, folderClassifyFragment.tag, "<refreshFolderSyncStatus> folder is sync complete, refresh sync status, folderId = " + str + ", index = " + folderClassifyFragment.syncFolderIndex);
    }
}
