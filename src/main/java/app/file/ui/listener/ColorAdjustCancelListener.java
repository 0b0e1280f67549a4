/*
 * Cancels the current file's color-processing task when the loading dialog reports a cancel.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;

import app.scan.task.ColorFilterPresenter;

public final class ColorAdjustCancelListener implements LoadingDialog.Builder.CancelListener {

    public final ColorAdjustActivity activity;

    public ColorAdjustCancelListener(final ColorAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        ColorFilterPresenter presenter = this.activity.presenter;
        final ScanFile file = this.activity.getCurrentFile();

        // With no current file there is nothing to cancel, so the cancel is ignored.
        if (file != null) {
            presenter.getProcessTask(file).cancel();
        }
    }

}
