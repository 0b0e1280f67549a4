/*
 * Runnable that cancels the activity's loadingHelper dialog when one exists and does nothing
 * otherwise.
 */
package app.cloud.sync.listener;

import android.app.Dialog;

import com.dorrador.bigbang.ocr.cloud.ui.activity.RecycleBinActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 关闭进度对话框
 */
public final class RecycleBinDialogCancelTask implements Runnable {
    
    public final RecycleBinActivity activity;
    
    @Override
    public final void run() {
        RecycleBinActivity activity = this.activity;
        int i = RecycleBinActivity.defaultCount;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The same loadingHelper that RecycleBinDialogShowTask shows and RecycleBinProgressTask
        // closes on completion; it is read at run time, not at construction.
        Dialog dialogLoading = activity.loadingHelper;
        if (dialogLoading != null) {
            dialogLoading.cancel();
        }
    }

    public RecycleBinDialogCancelTask(RecycleBinActivity activity) {
        this.activity = activity;
    }
}
