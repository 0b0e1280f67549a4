/*
 * Deferred step for ScanFileListActivity whose mode chooses between opening the editor and opening
 * the puzzle view, either of which may first need a download when the activity's flags require it.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;


public final class ScanFileListRunnable implements Runnable {

    public final int mode;
    public final ScanFileListActivity activity;

    @Override
    public final void run() {

        switch (mode) {
            case 0: {
                // Mode 0 downloads first when either the share or the OCR flag is set and
                // continues through ActivityCallback mode 9; otherwise it opens the editor with
                // null.
                if (this.activity.needDownloadBeforeShare || this.activity.needDownloadBeforeOcr) {
                    activity.downloadThen(5, true, false, new ActivityCallback(this, 9));
                } else {
                    activity.openEditor(null);
                }
                return;
            }
            default:
                // Other modes check only needDownloadBeforeShare.
                if (activity.needDownloadBeforeShare) {
                    activity.downloadForOcr(4, 4, 0);
                    return;
                } else {
                    ScanFileListActivity.openPuzzle(activity);
                    return;
                }
        }
    }

    public ScanFileListRunnable(ScanFileListActivity scanFileListActivity, int i) {
        mode = i;
        activity = scanFileListActivity;
    }
}
