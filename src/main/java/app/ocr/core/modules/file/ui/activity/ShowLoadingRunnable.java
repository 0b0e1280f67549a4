package app.ocr.core.modules.file.ui.activity;

import com.dorrador.bigbang.ocr.file.ui.activity.DocumentEditActivity;

/**
 * DocumentEditActivity.showRecognizing on the main thread: shows the recognition progress dialog.
 */
public class ShowLoadingRunnable implements Runnable {
    public final DocumentEditActivity activity;

    public ShowLoadingRunnable(DocumentEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null && !activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
    }
}
