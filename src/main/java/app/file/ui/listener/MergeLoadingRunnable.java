/*
 * Runnable that shows the merge activity's loading dialog when it runs; if the dialog is null,
 * nothing happens.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.file.ui.activity.MergeScanFilesActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MergeLoadingRunnable implements Runnable {
    public final MergeScanFilesActivity activity;

    public MergeLoadingRunnable(MergeScanFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MergeScanFilesActivity activity = this.activity;
        int i2 = MergeScanFilesActivity.DEFAULT_INT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        LoadingDialog loadingDialog = activity.loadingDialog;
        // A null dialog is skipped rather than created here, so the activity must build it
        // beforehand for anything to show.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }
}
