package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

/**
 * Ends the pull-to-refresh state and forces a reload by setting needRefresh before refreshData().
 * Shows no toast.
 */
public final class FolderRefreshRunnable implements Runnable {
    public final FolderCloudCallback owner;

    public FolderRefreshRunnable(FolderCloudCallback callback) {
        this.owner = callback;
    }
    @Override
    public final void run() {
        FolderCloudCallback o = this.owner;
        o.fragment.syncStatus.finishRefresh();
        FolderClassifyFragment fragment = o.fragment;
        fragment.needRefresh = true;
        fragment.refreshData();
    }
}
