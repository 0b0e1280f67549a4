/*
 * Shows the scan complete screen's loading dialog when run, letting the call be posted to run
 * later.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanCompleteActivity;

/**
 * Runnable that shows the loading dialog.
 */
public final class ShowProgressRunnable implements Runnable {
    public final ScanCompleteActivity activity;

    public ShowProgressRunnable(ScanCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.loadingDialog.show();
    }
}
