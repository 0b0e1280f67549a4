/*
 * Runnable that cancels the merge screen's loading dialog if one exists. When the field is null it
 * does nothing, so it can run before a dialog is created or after the field is cleared.
 */
package app.file.ui.listener;

import android.app.Dialog;

import com.dorrador.bigbang.ocr.file.ui.activity.MergeScanFilesActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MergeDialogCancelRunnable implements Runnable {
    public final MergeScanFilesActivity activity;

    public MergeDialogCancelRunnable(MergeScanFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MergeScanFilesActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The field is read once into a local, so the null check and the cancel act on the same
        // dialog.
        Dialog dialog = activity.loadingDialog;
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
