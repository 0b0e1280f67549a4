package app.ocr.core.modules.file.ui.activity;

import com.dorrador.bigbang.ocr.file.ui.activity.DocumentEditActivity;

/**
 * DocumentEditActivity.dismissProgressDialog on the main thread: closes the recognition progress
 * dialog.
 */
public class HideLoadingRunnable implements Runnable {
    public final DocumentEditActivity activity;

    public HideLoadingRunnable(DocumentEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }
}
