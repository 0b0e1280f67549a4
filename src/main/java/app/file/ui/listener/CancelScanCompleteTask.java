/*
 * Runnable that cancels the given scan-complete activity's progressHelper when run; the activity
 * and that helper must be non-null by then.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanCompleteActivity;

public final class CancelScanCompleteTask implements Runnable {
    public final ScanCompleteActivity activity;

    @Override
    public final void run() {
        activity.progressHelper.cancel();
    }

    public CancelScanCompleteTask(ScanCompleteActivity activity) {
        this.activity = activity;
    }
}
