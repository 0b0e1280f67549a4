/*
 * Resets the folder screen. It posts a state update and a list update to their views' queues, then
 * at once clears selectedIds and calls updateSelectState(false).
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

public final class FolderResetRunnable implements Runnable {
    public final FolderClassifyFragment f;
    public FolderResetRunnable(FolderClassifyFragment folderClassifyFragment) {
        this.f = folderClassifyFragment;
    }
    @Override
    public final void run() {
        this.f.stateView.post(new FolderStateUpdater(this.f));
        this.f.listView.post(new FolderListUpdateRunnable(this.f));
        this.f.selectedIds.clear();
        this.f.updateSelectState(false);
    }

}
