/*
 * Cancel handler for a loading dialog that looks up the filter task the activity's presenter holds
 * for the current scan file and cancels it.
 */
package app.file.ui.listener;

import app.scan.task.ColorFilterPresenter;
import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;

public final class ColorAdjustCancelListener2 implements LoadingDialog.Builder.CancelListener {
    public final ColorAdjustActivity activity;

    public ColorAdjustCancelListener2(ColorAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        ColorFilterPresenter presenter = activity.presenter;
        ScanFile scanFile = activity.getCurrentScanFile();
        // With no current scan file there is no task to look up, so cancelling the dialog does
        // nothing more.
        if (scanFile != null) {
            presenter.getFilterTask(scanFile).cancel();
        }
    }
}
