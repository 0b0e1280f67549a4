/*
 * Pushes a progress/max pair into the activity's loadingHelper dialog. The dialog is cancelled
 * once progress reaches max. Nothing happens when the dialog is null.
 */
package app.cloud.sync.listener;

import android.app.Dialog;

import com.dorrador.bigbang.ocr.cloud.ui.activity.RecycleBinActivity;

import app.ui.dialog2.LoadingProgressDialog;
import kotlin.jvm.internal.Intrinsics;

/**
 * 更新进度条百分比
 */
public final class RecycleBinProgressTask implements Runnable {

    public final RecycleBinActivity activity;
    public final int progress;
    public final int max;

    @Override
    public final void run() {
        RecycleBinActivity activity = this.activity;
        int progress = this.progress;
        int max = this.max;
        int i = RecycleBinActivity.defaultCount;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        LoadingProgressDialog loadingHelper = activity.loadingHelper;
        if (loadingHelper != null) {
            // Values are passed unchanged; no percentage is computed here.
            loadingHelper.updateProgress(progress, max);
            // Exact equality closes the dialog, so a progress that jumps past max without
            // equalling it leaves the dialog open.
            if (progress == max) {
                // The field is read again, and the dialog is closed through the Dialog type's
                // cancel.
                Dialog dialogLoading = activity.loadingHelper;
                if (dialogLoading != null) {
                    dialogLoading.cancel();
                }
            }
        }
    }

    public RecycleBinProgressTask(RecycleBinActivity activity, int progress, int max) {
        this.activity = activity;
        this.progress = progress;
        this.max = max;
    }
}
