/*
 * Runnable that asks the recycle-bin activity to reload its data by calling refreshData.
 */
package app.cloud.sync.listener;

import com.dorrador.bigbang.ocr.cloud.ui.activity.RecycleBinActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RecycleBinRefreshTask implements Runnable {
    public final RecycleBinActivity activity;

    @Override
    public final void run() {
        RecycleBinActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The activity is null-checked first, and the refresh then runs on the thread that runs
        // this task.
        activity.refreshData();
    }

    public RecycleBinRefreshTask(RecycleBinActivity activity) {
        this.activity = activity;
    }
}
