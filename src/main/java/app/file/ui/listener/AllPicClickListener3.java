/*
 * Click handler that widens the color adjustment to every picture. It sets the activity's picture
 * scope to "1", reports an "all_pic" event, then calls applyAllPics with true.
 */
package app.file.ui.listener;

import android.view.View;

import app.report.EventReporter;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;

public final class AllPicClickListener3 implements View.OnClickListener {
    public final ColorAdjustActivity activity;

    @Override
    public final void onClick(View view) {
        ColorAdjustActivity colorAdjustActivity = this.activity;
        colorAdjustActivity.picScope = "1";
        EventReporter.Companion.reportBtnDefault("all_pic");
        colorAdjustActivity.applyAllPics(true);
    }

    public AllPicClickListener3(ColorAdjustActivity colorAdjustActivity) {
        this.activity = colorAdjustActivity;
    }
}
