/*
 * Runnable that finishes processing through the holder's color adjust activity: it hides loading,
 * redraws the preview, and then animates the processing view out.
 */
package app.file.ui.listener;

import app.scan.file.business.ScanFileUtils;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity.ColorAdjustHolder2;

public final class ColorAdjustRunnable4 implements Runnable {
    public final ColorAdjustHolder2 holder;

    public ColorAdjustRunnable4(ColorAdjustHolder2 colorAdjustHolder2) {
        this.holder = colorAdjustHolder2;
    }

    @Override
    public final void run() {
        ColorAdjustHolder2 colorAdjustHolder2 = this.holder;
        colorAdjustHolder2.activity.dismissLoading();
        // The preview is refreshed before the processing view animates out.
        colorAdjustHolder2.activity.refreshPreview();
        ScanFileUtils.animateViewOut(colorAdjustHolder2.activity.processingView);
    }
}
