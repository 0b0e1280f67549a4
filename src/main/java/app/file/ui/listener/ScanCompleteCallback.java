/*
 * Bridges operation events to the scan complete activity. Start shows loading and finish hides it.
 * Progress counts are forwarded to the UI thread, and errors are ignored.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.utils.OperationListener;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanCompleteActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanCompleteActivity.ProgressRunnable;

public class ScanCompleteCallback implements OperationListener {
    public final ScanCompleteActivity activity;

    public ScanCompleteCallback(ScanCompleteActivity scanCompleteActivity) {
        this.activity = scanCompleteActivity;
    }

    @Override
    public void onFinish() {
        this.activity.hideLoading();
    }

    @Override
    public void onProgress(int i2, int i3) {
        ScanCompleteActivity scanCompleteActivity = this.activity;
        // runOnUiThread runs the ProgressRunnable at once when already on the UI thread and posts
        // it otherwise, so views are touched only there.
        scanCompleteActivity.runOnUiThread(new ProgressRunnable(scanCompleteActivity, i2, i3));
    }

    /**
     * Has no override marker, so this is reached only by callers that invoke it directly.
     */
    public void onStart() {
        this.activity.showLoading();
    }

    @Override
    public void onError() {
    }
}
