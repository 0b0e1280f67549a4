/*
 * Only reports a recpro_cancel action, tagged with the screen's report source, when cancel is
 * tapped. It does not close or change the color adjust screen itself.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;

import app.report.EventReporter;

public final class ColorAdjustCancelClick implements View.OnClickListener {
    public final ColorAdjustActivity activity;

    public ColorAdjustCancelClick(ColorAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        EventReporter.instance.reportActionEvent("recpro_cancel", this.activity.getReportFrom());
    }
}
