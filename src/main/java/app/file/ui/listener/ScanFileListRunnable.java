/*
 * Runnable that, when run, asks the activity reached through the holder to refresh its list with
 * the flag true.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity.ScanFileListHolder;

public final class ScanFileListRunnable implements Runnable {
    public final ScanFileListHolder outer;

    public ScanFileListRunnable(ScanFileListHolder scanFileListHolder) {
        this.outer = scanFileListHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.outer.activity.refreshList(true);
    }
}
