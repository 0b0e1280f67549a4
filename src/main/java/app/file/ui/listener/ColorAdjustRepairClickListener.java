/*
 * Click handler built from the all-pictures holder of the color adjust activity. It sets the
 * activity's repair type to "0", reports a "this_pic" click and calls updateRepairState(false).
 */
package app.file.ui.listener;

import android.view.View;

import app.report.EventReporter;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity.ColorAdjustAllPicHolder;

public final class ColorAdjustRepairClickListener implements View.OnClickListener {
    public final ColorAdjustAllPicHolder holder;

    public ColorAdjustRepairClickListener(ColorAdjustAllPicHolder colorAdjustAllPicHolder) {
        this.holder = colorAdjustAllPicHolder;
    }

    @Override
    public final void onClick(View view) {
        ColorAdjustAllPicHolder holder = this.holder;
        // The type is set before updateRepairState runs, so that call already sees "0".
        holder.activity.repairType = "0";
        EventReporter.instance.reportBtnDefault("this_pic");
        holder.activity.updateRepairState(false);
    }
}
