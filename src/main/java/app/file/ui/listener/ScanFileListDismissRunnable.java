/*
 * When run, dismisses the scan file list activity's dialog; that field must be non-null by then.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;

public final class ScanFileListDismissRunnable implements Runnable {

    public final ScanFileListActivity activity;

    public ScanFileListDismissRunnable(ScanFileListActivity scanFileListActivity) {
        this.activity = scanFileListActivity;
    }

    @Override
    public final void run() {
        this.activity.dialog.dismiss();
    }
}
