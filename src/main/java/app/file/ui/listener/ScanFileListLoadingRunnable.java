/*
 * Shows the scan file list's loading indicator with an empty message.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;

public final class ScanFileListLoadingRunnable implements Runnable {
    private final ScanFileListActivity activity;

    public ScanFileListLoadingRunnable(ScanFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Calls showLoading on the activity directly, so it must be posted to the thread that may
        // update the UI.
        this.activity.showLoading("");
    }
}
