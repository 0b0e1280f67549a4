/*
 * A runnable that does nothing; its constructor ignores the fragment it receives and does not
 * store it.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

public class NoopRunnable implements Runnable {
    public NoopRunnable(FolderClassifyFragment fragment) {
        // no-op constructor
    }

    @Override
    public void run() {
        // no-op
    }
}
