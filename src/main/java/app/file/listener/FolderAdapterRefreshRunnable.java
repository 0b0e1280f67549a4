/*
 * Records a Glide cache time through BitmapUtil and then tells the adapter of the holder's
 * fragment that all its data changed, so every bound row is rebound on the next layout pass.
 */
package app.file.listener;

import app.common.BitmapUtil;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

public final class FolderAdapterRefreshRunnable implements Runnable {
    public final FolderCloudCallback holder;

    public FolderAdapterRefreshRunnable(FolderCloudCallback h) {
        this.holder = h;
    }

    @Override
    public final void run() {
        FolderCloudCallback h = this.holder;
        BitmapUtil.recordGlideCacheTime();
        FolderClassifyFragment.getAdapter(h.fragment).notifyDataSetChanged();
    }
}
