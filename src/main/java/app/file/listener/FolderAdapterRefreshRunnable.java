package app.file.listener;

import app.common.BitmapUtil;

public final class FolderAdapterRefreshRunnable implements Runnable {
    public final FolderCloudCallback holder;

    public FolderAdapterRefreshRunnable(FolderCloudCallback h) {
        this.holder = h;
    }

    @Override
    public final void run() {
        FolderCloudCallback h = this.holder;
        // The cache time is recorded first, then the folder list is rebound.
        BitmapUtil.recordGlideCacheTime();
        h.fragment.adapter.notifyDataSetChanged();
    }
}
