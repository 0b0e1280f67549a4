/*
 * Finishes a color adjustment on the activity. It dismisses the loading indicator, refreshes the
 * shown result, then hides the watermark on the activity's scan file through ScanFileUtils.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;

import app.scan.file.business.ScanFileUtils;

public final class ColorAdjustRunnable2 implements Runnable {
    public final ColorAdjustActivity activity;

    public ColorAdjustRunnable2(ColorAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ColorAdjustActivity activity = this.activity;
        activity.dismissLoading();
        activity.refreshResult();
        ScanFileUtils.instance.hideWaterMark(activity.scanFile);
    }
}
