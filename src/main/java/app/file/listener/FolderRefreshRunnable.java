package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

/**
 * Ends the pull-to-refresh state and reloads the folders and the user info.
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
        FolderClassifyFragment.getRefreshLayout(o.fragment).finishRefresh();
        FolderClassifyFragment fragment = o.fragment;
        FolderClassifyFragment.refreshFolderData(fragment);
        fragment.needFreshUserInfo();
    }
}
