package app.ocr.core.modules.file.ui.activity;

import com.dorrador.bigbang.ocr.file.ui.activity.DocumentEditActivity;

/**
 * DocumentEditActivity.onPhotosRecognized on the main thread: the pages are being cropped (or converted), so the loading dialog shows.
 */
public class CropSuccessRunnable implements Runnable {
    public final DocumentEditActivity activity;

    public CropSuccessRunnable(DocumentEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loadingDialog != null && !activity.loadingDialog.isShowing()) {
            activity.loadingDialog.show();
        }
    }
}
