/*
 * When the loading dialog is cancelled, asks the A4 adjust view model to cancel the tasks for the
 * files of the activity's current group.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;

/**
 * 取消调整操作
 */
public final class AdjustCancelListener implements LoadingDialog.Builder.CancelListener {
    public final A4AdjustActivity activity;

    public AdjustCancelListener(A4AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        activity.viewModel.cancelTask(activity.fileList.getGroupFiles(activity.getCurrentGroupIndex()));
    }
}
