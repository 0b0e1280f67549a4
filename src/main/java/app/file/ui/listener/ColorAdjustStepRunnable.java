/*
 * Captures a color adjust activity and a position, so that running the object later scrolls the
 * activity to that item via scrollToItem.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;

public class ColorAdjustStepRunnable implements Runnable {
    public final ColorAdjustActivity activity;
    public final int position;

    public ColorAdjustStepRunnable(ColorAdjustActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        ColorAdjustActivity colorAdjustActivity = activity;
        int i2 = position;
        colorAdjustActivity.scrollToItem(i2);
    }
}
