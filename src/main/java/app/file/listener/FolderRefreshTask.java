/*
 * Runnable that shows a toast with the given message, stops the pull-to-refresh on the fragment
 * reached through its holder's outer callback, and then reloads the folder data and the user info.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

import java.util.Objects;

public final class FolderRefreshTask implements Runnable {

    public final FolderCloudCallback.Holder owner;
    public final String message;

    public FolderRefreshTask(FolderCloudCallback.Holder owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        FolderCloudCallback.Holder owner = this.owner;
        String message = this.message;
        // A null holder fails here, before the toast is shown.
        Objects.requireNonNull(owner);
        ToastUtils.show(message);
        // The fragment is reached through the holder's outer callback, so that chain must be set
        // before this runs.
        FolderClassifyFragment.getRefreshLayout(owner.outer.fragment).finishRefresh();
        FolderClassifyFragment fragment = owner.outer.fragment;
        // Folders, then user info, are reloaded, the same order FolderRefreshRunnable uses.
        FolderClassifyFragment.refreshFolderData(fragment);
        fragment.needFreshUserInfo();
    }
}
