package app.file.listener;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

import java.util.Objects;

/**
 * Shows the message, ends the pull-to-refresh state, then forces a reload.
 */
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
        Objects.requireNonNull(owner);
        ToastUtils.show(message);
        owner.outer.fragment.syncStatus.finishRefresh();
        FolderClassifyFragment fragment = owner.outer.fragment;
        // needRefresh is set before refreshData(), the same order FolderRefreshRunnable uses.
        fragment.needRefresh = true;
        fragment.refreshData();
    }
}
