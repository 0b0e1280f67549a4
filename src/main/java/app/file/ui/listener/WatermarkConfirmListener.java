/*
 * Confirm handler for the watermark dialog in ColorAdjustActivity: counts the edit, reports the
 * click, applies the trimmed text as a watermark to all scan files through the presenter, then
 * turns watermarking on and closes the dialog and panel.
 */
package app.file.ui.listener;

import android.view.View;
import android.widget.EditText;

import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;

import app.report.EventReporter;
import app.scan.task.ColorFilterPresenter;

public final class WatermarkConfirmListener implements View.OnClickListener {
    public final ColorAdjustActivity activity;
    public final EditText watermarkEdit;

    @Override
    public final void onClick(View view) {
        ColorAdjustActivity activity = this.activity;
        activity.watermarkEditCount++;
        EventReporter.instance.reportClick("dialog_add_watermark_define");
        // Whitespace-only input becomes an empty string and is still applied.
        String text = this.watermarkEdit.getText().toString().trim();
        ((ColorFilterPresenter) activity.viewModel).applyWatermark(text, activity.scanFiles);
        activity.setWatermarkEnabled(true);
        activity.watermarkDialog.cancelDialog();
        activity.showWatermarkPanel(false);
    }

    public WatermarkConfirmListener(ColorAdjustActivity colorAdjustActivity, EditText editText) {
        this.activity = colorAdjustActivity;
        this.watermarkEdit = editText;
    }
}
