/*
 * Cancels the pending server request of the A4 adjust screen when its loading dialog is cancelled.
 * It marks the activity as cancelled, logs the call, then asks the activity's view model to
 * cancel.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;

/**
 * Cancels the pending server request when the loading dialog is cancelled.
 */
public final class A4AdjustCancelListener2 implements LoadingDialog.Callback.CancelListener {

    public final A4AdjustActivity activity;

    public A4AdjustCancelListener2(A4AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        // The flag is set first, so it already reads true by the time cancelServerRequest runs.
        activity.cancelRequested = true;
        LogUtils.log(true, "A4AdjustActivity", "cancelServerRequest on pictureDetailActivity");
        activity.viewModel.cancelServerRequest();
    }
}
