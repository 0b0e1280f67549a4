/*
 * Shows the color adjust activity's loading dialog when run.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;

public final class ColorAdjustShowRunnable implements Runnable {
    public final /* synthetic */ ColorAdjustActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        // The dialog is not null-checked here, so loadingDialog must already be set when this
        // runs.
        this.activity.loadingDialog.show();
    }

    public /* synthetic */ ColorAdjustShowRunnable(ColorAdjustActivity colorAdjustActivity) {
        this.activity = colorAdjustActivity;
    }
}
