/*
 * Turns a done/total count into a whole percentage capped at 100. It then hands PROCESS status
 * with that percentage to a RecycleBinStatusTask on the UI thread.
 */
package app.cloud.sync.listener;

import com.dorrador.bigbang.ocr.cloud.ui.activity.RecycleBinActivity;
import com.dorrador.bigbang.ocr.cloud.ui.activity.SyncCloudActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 设置回收站百分比
 */
public final class RecycleBinPercentTask implements Runnable {
    
    public final int done;
    public final int total;
    public final RecycleBinActivity activity;

    @Override
    public final void run() {
        int done = this.done;
        int total = this.total;
        RecycleBinActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Float division, then truncation: done 3, total 8 gives 37.5 and then 37. With total 0,
        // done 0 gives NaN, which casts to 0. A positive done gives Infinity, which casts to
        // Integer.MAX_VALUE.
        int i = (int) (((((float) done) * 1.0f) / ((float) total)) * ((float) 100));
        // Caps results when done exceeds total, and caps the Integer.MAX_VALUE produced by a zero
        // total.
        if (i > 100) {
            i = 100;
        }
        int count = RecycleBinActivity.defaultCount;
        activity.runOnUiThread(new RecycleBinStatusTask(activity, SyncCloudActivity.SyncStatus.PROCESS, i));
    }

    public RecycleBinPercentTask(int done, int total, RecycleBinActivity activity) {
        this.done = done;
        this.total = total;
        this.activity = activity;
    }
}
