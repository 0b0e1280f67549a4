/*
 * Runnable that shows the AIPhotoWebActivity's loading dialog when it runs.
 */
package app.cynodex.callback;

import com.dorrador.bigbang.ocr.cynodex.ui.activity.AIPhotoWebActivity;
import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ShowPhotoLoadingRunnable implements Runnable {
    public final AIPhotoWebActivity activity;

    public ShowPhotoLoadingRunnable(AIPhotoWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AIPhotoWebActivity activity = this.activity;
        int i = AIPhotoWebActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        LoadingDialog loadingDialog = activity.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.show();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
            throw null;
        }
    }
}
