/*
 * Moves the sync screen to its end status with progress 100. runOnUiThread runs the update at once
 * on the main thread and posts it from any other thread.
 */
package app.cloud.sync.listener;

import com.dorrador.bigbang.ocr.cloud.ui.activity.SyncCloudActivity;

public final class SyncEndRunnable implements Runnable {
    public final SyncCloudActivity activity;

    public SyncEndRunnable(SyncCloudActivity syncCloudActivity) {
        this.activity = syncCloudActivity;
    }

    @Override 
    public final void run() {
        SyncCloudActivity syncCloudActivity = this.activity;
        final int i = SyncCloudActivity.DEFAULT_CODE;
        syncCloudActivity.runOnUiThread(new SyncStatusRunnable(syncCloudActivity, SyncCloudActivity.SyncStatus.END, 100));
    }
}
