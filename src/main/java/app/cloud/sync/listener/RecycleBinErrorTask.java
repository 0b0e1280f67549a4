/*
 * Shows the given message as a toast, then moves the recycle-bin screen into ERROR status through
 * a RecycleBinStatusTask run on the UI thread.
 */
package app.cloud.sync.listener;

import com.dorrador.bigbang.ocr.cloud.ui.activity.RecycleBinActivity;
import com.dorrador.bigbang.ocr.cloud.ui.activity.SyncCloudActivity;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * 回收站界面弹出错误信息
 */
public final class RecycleBinErrorTask implements Runnable {
    
    /**
     * Text shown to the user; it is null-checked at run time, not in the constructor.
     */
    public final String message;
    public final RecycleBinActivity activity;

    @Override
    public final void run() {
        String msg = this.message;
        RecycleBinActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(msg, "$msg");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The toast is shown before the status change, on whatever thread runs this task.
        ToastUtils.showToast(msg, 0);
        int i = RecycleBinActivity.defaultCount;
        // Progress 100 is passed together with ERROR; RecycleBinStatusTask decides from the status
        // ordinal whether that value is used.
        activity.runOnUiThread(new RecycleBinStatusTask(activity, SyncCloudActivity.SyncStatus.ERROR, 100));
    }

    public RecycleBinErrorTask(String message, RecycleBinActivity activity) {
        this.message = message;
        this.activity = activity;
    }
}
