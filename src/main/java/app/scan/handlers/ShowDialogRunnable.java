/*
 * A deferred task that shows the activity's permission helper; permissionHelper must be set before
 * this runs.
 */
package app.scan.handlers;

import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

public final class ShowDialogRunnable implements Runnable {
    private final com.dorrador.bigbang.ocr.scan.ui.ScannerActivity activity;

    public ShowDialogRunnable(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.permissionHelper.show();
    }
}
