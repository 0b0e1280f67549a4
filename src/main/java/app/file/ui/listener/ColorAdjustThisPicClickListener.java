/*
 * On "this picture", the color adjust scope is set to "0", the click is reported, and the view is
 * refreshed.
 */
package app.file.ui.listener;

import android.view.View;

import app.report.EventReporter;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;

public final class ColorAdjustThisPicClickListener implements View.OnClickListener {
    private final ColorAdjustActivity activity;

    public ColorAdjustThisPicClickListener(ColorAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ColorAdjustActivity activity = this.activity;
        // The scope is set before refreshView, so the refresh reads the new value.
        activity.pictureScope = "0";
        EventReporter.instance.reportBtnDefault("this_pic");
        activity.refreshView(false);
    }
}
