/*
 * Runnable that delivers a folder operation result to the fragment taken from the callback's
 * this$0. It calls handleFolderResult with the stored flag, folder, text and value.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

public final class FolderWorkRunnable implements Runnable {
    public final FolderClassifyFragment.FolderTaskCallback g;
    public final boolean flag;
    public final Folder folder;
    public final String text, extraText;
    public final int value;
    public FolderWorkRunnable(FolderClassifyFragment.FolderTaskCallback callback, boolean flag, Folder folder, String text, String extraText, int value) {
        this.g = callback;
        this.flag = flag;
        this.folder = folder;
        this.text = text;
        this.extraText = extraText;
        this.value = value;
    }
    @Override
    public final void run() {
        // The call runs on whatever thread executes this runnable; nothing here switches threads.
        this.g.this$0.handleFolderResult(
                this.flag,
                this.folder,
                this.text,
                this.value
        );
    }
}
