package app.ocr.core.modules.file.ui.activity;

import com.dorrador.bigbang.ocr.file.ui.activity.DocumentEditActivity;

/**
 * DocumentEditActivity.onSaveFinished on the main thread: the pages are being cropped for recognition, so the loading dialog shows.
 */
public class CropFinishRunnable implements Runnable {
    public final DocumentEditActivity activity;

    public CropFinishRunnable(DocumentEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loadingDialog != null && !activity.loadingDialog.isShowing()) {
            activity.loadingDialog.show();
        }
    }
}
