/*
 * Runnable wrapper that lets loadFolders() run later on the fragment held in the callback's this$0
 * field.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

public final class FolderLoadRunnable implements Runnable {
    public final FolderClassifyFragment.FolderTaskCallback f;
    public FolderLoadRunnable(FolderClassifyFragment.FolderTaskCallback callback) {
        this.f = callback;
    }
    @Override
    public final void run() {
        this.f.this$0.loadFolders();
    }
}
