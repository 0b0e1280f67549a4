/*
 * Runnable that shows the activity's loadingDialog when it exists and does nothing when it is
 * null.
 */
package app.cloud.sync.listener;

import com.dorrador.bigbang.ocr.cloud.ui.activity.RecycleBinActivity;
import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * 显示加载对话框
 */
public final class RecycleBinShowLoadingTask implements Runnable {

    public final RecycleBinActivity activity;

    @Override
    public final void run() {
        RecycleBinActivity activity = this.activity;
        int i = RecycleBinActivity.defaultCount;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Read at run time, and cancelled by RecycleBinLoadingDialogCancelTask; it is separate
        // from the loadingHelper progress dialog.
        LoadingDialog loaddialog = activity.loadingDialog;
        if (loaddialog != null) {
            loaddialog.show();
        }
    }

    public RecycleBinShowLoadingTask(RecycleBinActivity activity) {
        this.activity = activity;
    }
}
