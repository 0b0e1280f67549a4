/*
 * A runnable whose run does nothing; the fragment passed to its constructor is not kept.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

public class NoOpRunnable implements Runnable {
    public NoOpRunnable(FolderClassifyFragment folderClassifyFragment) {
    }

    @Override
    public void run() {
    }
}
