/*
 * Moves the sync activity into UPDATEING status with progress 0 by running a SyncStatusRunnable on
 * the UI thread.
 */
package app.cloud.sync.listener;

import com.dorrador.bigbang.ocr.cloud.ui.activity.SyncCloudActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 同步服务更新界面状态
 */
public final class SyncUpdatingTask implements Runnable {

    public final SyncCloudActivity activity;

    public SyncUpdatingTask(SyncCloudActivity syncCloudActivity) {
        this.activity = syncCloudActivity;
    }

    @Override
    public final void run() {
        SyncCloudActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        SyncCloudActivity.SyncStatus status = SyncCloudActivity.SyncStatus.UPDATEING;
        int i = SyncCloudActivity.DEFAULT_CODE;
        // runOnUiThread lets a background caller run this task while the status change still
        // happens on the main thread.
        activity.runOnUiThread(new SyncStatusRunnable(activity, status, 0));
    }
}
