/*
 * Runnable that shows the CynoDexActivity's loading dialog when it runs.
 */
package app.cynodex.callback;

import com.dorrador.bigbang.ocr.cynodex.ui.activity.CynoDexActivity;
import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ShowLoadingRunnable implements Runnable {
    public final CynoDexActivity activity;

    public ShowLoadingRunnable(CynoDexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CynoDexActivity activity = this.activity;
        int i = CynoDexActivity.DEFAULT_TAB;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null dialog is skipped silently, so running this before the dialog exists shows
        // nothing and throws nothing.
        LoadingDialog loadingDialog = activity.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }
}
