/*
 * Reloads the scan file list screen's local data by calling refreshLocalData with false on the
 * activity reached through the given holder.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;

public final class ScanFileListRefreshRunnable implements Runnable {
    public final /* synthetic */ ScanFileListActivity.ScanFileListHolder owner;

    @Override // java.lang.Runnable
    public final void run() {
        // The activity is read from the holder when the runnable runs, not when it is built.
        ScanFileListActivity activity = this.owner.activity;
        int i = ScanFileListActivity.placeholderCode;
        activity.refreshLocalData(false);
    }

    public /* synthetic */ ScanFileListRefreshRunnable(ScanFileListActivity.ScanFileListHolder scanFileListHolder) {
        this.owner = scanFileListHolder;
    }
}
