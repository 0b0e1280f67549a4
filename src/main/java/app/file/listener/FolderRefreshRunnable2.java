/*
 * A task that calls the fragment's static refreshHeader with the held fragment, delaying that call
 * until the runnable runs.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

public class FolderRefreshRunnable2 implements Runnable {
    public final FolderClassifyFragment fragment;

    public FolderRefreshRunnable2(FolderClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FolderClassifyFragment.refreshHeader(fragment);
    }
}
