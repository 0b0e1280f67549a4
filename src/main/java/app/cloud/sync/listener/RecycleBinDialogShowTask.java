/*
 * Runnable that shows the activity's loadingHelper progress dialog if it exists and does nothing
 * when it is null.
 */
package app.cloud.sync.listener;

import com.dorrador.bigbang.ocr.cloud.ui.activity.RecycleBinActivity;

import app.ui.dialog2.LoadingProgressDialog;
import kotlin.jvm.internal.Intrinsics;

/**
 * 显示进度对话框
 */
public final class RecycleBinDialogShowTask implements Runnable {

    public final RecycleBinActivity activity;

    @Override
    public final void run() {
        RecycleBinActivity activity = this.activity;
        int i = RecycleBinActivity.defaultCount;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Read when run, so a dialog created after this task was built is still shown. It pairs
        // with RecycleBinDialogCancelTask and RecycleBinProgressTask.
        LoadingProgressDialog loadingHelper = activity.loadingHelper;
        if (loadingHelper != null) {
            loadingHelper.show();
        }
    }

    public RecycleBinDialogShowTask(RecycleBinActivity activity) {
        this.activity = activity;
    }
}
