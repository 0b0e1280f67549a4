/*
 * When run, cancels the paper erasure activity's loading dialog, or does nothing if the dialog is
 * null.
 */
package app.file.ui.listener;

import android.app.Dialog;

import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PaperErasureDismissRunnable implements Runnable {

    public final PaperErasureActivity activity;

    public PaperErasureDismissRunnable(PaperErasureActivity paperErasureActivity) {
        this.activity = paperErasureActivity;
    }

    @Override
    public final void run() {
        PaperErasureActivity paperErasureActivity = this.activity;
        int i2 = PaperErasureActivity.INITIAL_INDEX;
        // Fails with an exception when the activity is null, before the dialog is touched.
        Intrinsics.checkNotNullParameter(paperErasureActivity, "this$0");
        Dialog dialog = paperErasureActivity.loadingDialog;
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
