/*
 * Runnable that asks the fragment's share handler to share its current share bean, with its
 * current share type, to the target named by the string given at construction.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

public final class FolderNameUpdateTask implements Runnable {

    public final FolderClassifyFragment fragment;
    public final String name;

    public FolderNameUpdateTask(FolderClassifyFragment fragment, String name) {
        this.fragment = fragment;
        this.name = name;
    }

    @Override
    public final void run() {
        FolderClassifyFragment fragment = this.fragment;
        String name = this.name;
        ShareHandler shareHandler = fragment.shareHandler;
        // Without a share handler on the fragment the task does nothing.
        if (shareHandler != null) {
            shareHandler.shareFileToTarget2(shareHandler.getShareType(), shareHandler.getShareBean(), name);
        }
    }
}
