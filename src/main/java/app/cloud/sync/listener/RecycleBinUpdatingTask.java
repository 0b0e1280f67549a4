/*
 * Moves the recycle-bin screen into UPDATEING status with progress 0 by running a
 * RecycleBinStatusTask on the UI thread.
 */
package app.cloud.sync.listener;

import com.dorrador.bigbang.ocr.cloud.ui.activity.RecycleBinActivity;
import com.dorrador.bigbang.ocr.cloud.ui.activity.SyncCloudActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 回收站更新界面状态
 */
public final class RecycleBinUpdatingTask implements Runnable {
    
    public final RecycleBinActivity activity;

    @Override
    public final void run() {
        RecycleBinActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        int i = RecycleBinActivity.defaultCount;
        // runOnUiThread lets this task be run from a background thread while the UI change still
        // happens on the main thread.
        activity.runOnUiThread(new RecycleBinStatusTask(activity, SyncCloudActivity.SyncStatus.UPDATEING, 0));
    }

    public RecycleBinUpdatingTask(RecycleBinActivity activity) {
        this.activity = activity;
    }
}
