/*
 * Runnable that cancels the color adjust activity's progress dialog. progressDialog must be
 * non-null when it runs.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;

public final class ColorAdjustCancelRunnable implements Runnable {
    public final ColorAdjustActivity activity;

    public ColorAdjustCancelRunnable(ColorAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.progressDialog.cancel();
    }
}
