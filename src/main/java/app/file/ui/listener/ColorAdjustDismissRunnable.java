/*
 * Runnable that ends the color adjust loading state by dismissing the loading indicator and
 * animating the processing view out.
 */
package app.file.ui.listener;

import app.scan.file.business.ScanFileUtils;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;

public final class ColorAdjustDismissRunnable implements Runnable {
    public final ColorAdjustActivity activity;

    public ColorAdjustDismissRunnable(ColorAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ColorAdjustActivity activity = this.activity;
        // Loading is dismissed before the processing view animation starts.
        activity.dismissLoading();
        ScanFileUtils.animateViewOut(activity.processingView);
    }
}
