/*
 * Converts a count/total pair into a whole percentage capped at 100. It then sends PROCESS status
 * with that value to the sync activity through a SyncStatusRunnable on the UI thread.
 */
package app.cloud.sync.listener;

import com.dorrador.bigbang.ocr.cloud.ui.activity.SyncCloudActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 同步服务更新界面进度
 */
public final class SyncProgressTask implements Runnable {

    public final int count;
    public final int total;
    public final SyncCloudActivity activity;

    public SyncProgressTask(int count, int total, SyncCloudActivity syncCloudActivity) {
        this.count = count;
        this.total = total;
        this.activity = syncCloudActivity;
    }

    @Override
    public final void run() {
        int count = this.count;
        int total = this.total;
        SyncCloudActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Float division, then truncation: count 1, total 3 gives 33.33 and then 33. With total 0,
        // count 0 gives NaN, which casts to 0; a positive count gives Integer.MAX_VALUE.
        int progress = (int) (((((float) count) * 1.0f) / ((float) total)) * ((float) 100));
        // Caps counts above total, and caps the Integer.MAX_VALUE case.
        if (progress > 100) {
            progress = 100;
        }
        int i = SyncCloudActivity.DEFAULT_CODE;
        activity.runOnUiThread(new SyncStatusRunnable(activity, SyncCloudActivity.SyncStatus.PROCESS, progress));
    }
}
