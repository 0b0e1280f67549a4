/*
 * When the loading dialog is cancelled, asks the activity's view model to cancel the adjustment
 * running on the file group at the activity's current position.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;

public final class A4AdjustCancelListener implements LoadingDialog.Builder.CancelListener {
    public final A4AdjustActivity activity;

    public A4AdjustCancelListener(A4AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        A4AdjustActivity activity = this.activity;
        // The group is looked up when the cancel happens, so it is the page shown at that moment.
        activity.viewModel.cancelAdjust(activity.scanFileList.getGroupFiles(activity.getCurrentPosition()));
    }
}
