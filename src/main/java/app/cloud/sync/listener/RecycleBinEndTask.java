/*
 * Marks the recycle-bin operation as finished by handing END status with progress 100 to a
 * RecycleBinStatusTask.
 */
package app.cloud.sync.listener;

import com.dorrador.bigbang.ocr.cloud.ui.activity.RecycleBinActivity;
import com.dorrador.bigbang.ocr.cloud.ui.activity.SyncCloudActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 回收站更新界面状态为结束
 */
public final class RecycleBinEndTask implements Runnable {
    
    public final RecycleBinActivity activity;

    @Override
    public final void run() {
        RecycleBinActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        int i = RecycleBinActivity.defaultCount;
        // runOnUiThread runs the status task at once when already on the UI thread and posts it
        // otherwise, so this task can run on any thread.
        activity.runOnUiThread(new RecycleBinStatusTask(activity, SyncCloudActivity.SyncStatus.END, 100));
    }

    public RecycleBinEndTask(RecycleBinActivity activity) {
        this.activity = activity;
    }
}
