/*
 * A task that calls the fragment's static updateHeader with the held fragment, delaying that call
 * until the runnable runs.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

public class FolderHideRunnable implements Runnable {
    public final FolderClassifyFragment fragment;

    public FolderHideRunnable(FolderClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FolderClassifyFragment.updateHeader(fragment);
    }
}
