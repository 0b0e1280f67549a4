/*
 * Click handler for the all-pictures option on the color adjust screen. It sets the activity's
 * apply range to "1", reports the click, and then applies the adjustment with true.
 */
package app.file.ui.listener;

import android.view.View;

import app.report.EventReporter;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity.ColorAdjustAllPicHolder;

public final class ColorAdjustAllPicClickListener implements View.OnClickListener {
    public final ColorAdjustAllPicHolder holder;

    public ColorAdjustAllPicClickListener(ColorAdjustAllPicHolder colorAdjustAllPicHolder) {
        this.holder = colorAdjustAllPicHolder;
    }

    @Override
    public final void onClick(View view) {
        ColorAdjustAllPicHolder colorAdjustAllPicHolder = this.holder;
        // The range is stored on the activity before applyAdjustment is called, so the range is
        // already in place when the adjustment runs.
        colorAdjustAllPicHolder.activity.applyRange = "1";
        EventReporter.instance.reportBtnDefault("all_pic");
        colorAdjustAllPicHolder.activity.applyAdjustment(true);
    }
}
