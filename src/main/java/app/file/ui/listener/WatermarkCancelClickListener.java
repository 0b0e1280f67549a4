/*
 * Handles the watermark dialog's cancel button. It reports the click, cancels the dialog and calls
 * updateWatermark with false on the color adjust activity.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;

import app.report.EventReporter;

public final class WatermarkCancelClickListener implements View.OnClickListener {
    public final ColorAdjustActivity activity;

    public WatermarkCancelClickListener(ColorAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EventReporter.instance.reportBtnDefault("dialog_add_watermark_cancel");
        // watermarkDialog is used without a null check, so it must exist whenever this button is
        // clicked.
        activity.watermarkDialog.cancelDialog();
        activity.updateWatermark(false);
    }

}
