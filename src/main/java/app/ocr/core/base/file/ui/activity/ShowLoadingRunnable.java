package app.ocr.core.base.file.ui.activity;

import com.dorrador.bigbang.ocr.file.ui.activity.CropSingleActivity;

/**
 * Shows the activity's loading dialog; showLoading posts it with runOnUiThread.
 */
public final class ShowLoadingRunnable implements Runnable {
    public final CropSingleActivity activity;

    public ShowLoadingRunnable(CropSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The dialog is read when run; a null dialog makes this do nothing.
        if (activity.dialog != null) {
            activity.dialog.show();
        }
    }
}
