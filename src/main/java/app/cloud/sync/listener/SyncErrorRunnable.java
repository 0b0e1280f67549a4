/*
 * Reports a failed sync by showing the stored message as a toast. It then moves the sync screen to
 * its error status with progress 100 through runOnUiThread.
 */
package app.cloud.sync.listener;

import com.dorrador.bigbang.ocr.cloud.ui.activity.SyncCloudActivity;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

public final class SyncErrorRunnable implements Runnable {
    public final String message;
    public final SyncCloudActivity activity;

    public SyncErrorRunnable(String str, SyncCloudActivity syncCloudActivity) {
        this.message = str;
        this.activity = syncCloudActivity;
    }

    @Override 
    public final void run() {
        String str = this.message;
        SyncCloudActivity syncCloudActivity = this.activity;
        final int i = SyncCloudActivity.DEFAULT_CODE;
        // The toast is shown on whatever thread run() executes on; only the status update is
        // routed through runOnUiThread.
        ToastUtils.show(str, 0);
        syncCloudActivity.runOnUiThread(new SyncStatusRunnable(syncCloudActivity, SyncCloudActivity.SyncStatus.ERROR, 100));
    }
}
