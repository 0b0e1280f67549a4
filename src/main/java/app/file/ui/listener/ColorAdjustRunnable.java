/*
 * When run, pushes the activity's current points list into its adapter through setPoints, so the
 * update can be posted to run later.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;

public final class ColorAdjustRunnable implements Runnable {

    public final ColorAdjustActivity activity;

    public ColorAdjustRunnable(ColorAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ColorAdjustActivity colorAdjustActivity = this.activity;
        colorAdjustActivity.adapter.setPoints(colorAdjustActivity.points);
    }
}
