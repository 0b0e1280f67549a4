/*
 * Shows the split scan screen's loading dialog when run, and does nothing if the dialog has not
 * been created yet.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.file.ui.activity.SplitScanFileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SplitScanLoadingRunnable implements Runnable {
    public final SplitScanFileActivity activity;

    public SplitScanLoadingRunnable(SplitScanFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SplitScanFileActivity activity = this.activity;
        // Fails with an exception if the captured activity is null.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        LoadingDialog loadingDialog = activity.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }
}
