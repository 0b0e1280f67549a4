/*
 * When the loading dialog is cancelled, stops the activity's processing and then dismisses the
 * dialog.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;

/**
 * Stops the work of ColorAdjustActivity when its loading dialog is cancelled.
 */
public final class ColorAdjustCancelListener3 implements LoadingDialog.Builder.CancelListener {
    public final ColorAdjustActivity activity;

    public ColorAdjustCancelListener3(ColorAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        ColorAdjustActivity activity = this.activity;
        // Processing is cancelled before the dismiss, so the work is told to stop while the dialog
        // is still up.
        activity.cancelProcessing();
        activity.dismissLoading();
    }
}
