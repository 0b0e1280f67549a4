/*
 * Runnable that cancels the activity's loadingDialog if one exists and does nothing when it is
 * null.
 */
package app.cloud.sync.listener;

import android.app.Dialog;

import com.dorrador.bigbang.ocr.cloud.ui.activity.RecycleBinActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 关闭加载对话框
 */
public final class RecycleBinLoadingDialogCancelTask implements Runnable {

    public final RecycleBinActivity activity;

    @Override
    public final void run() {
        RecycleBinActivity activity = this.activity;
        int i = RecycleBinActivity.defaultCount;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // loadingDialog is a different field from loadingHelper. It pairs with
        // RecycleBinShowLoadingTask, not with the progress-dialog tasks.
        Dialog loadingDialog = activity.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    public RecycleBinLoadingDialogCancelTask(RecycleBinActivity activity) {
        this.activity = activity;
    }
}
