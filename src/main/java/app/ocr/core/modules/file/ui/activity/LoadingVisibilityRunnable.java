package app.ocr.core.modules.file.ui.activity;

import com.dorrador.bigbang.ocr.file.ui.activity.DocumentEditActivity;

/**
 * DocumentEditActivity.setLoadingVisible on the main thread: shows or closes the loading dialog.
 */
public class LoadingVisibilityRunnable implements Runnable {
    public final DocumentEditActivity activity;
    public final boolean visible;

    public LoadingVisibilityRunnable(DocumentEditActivity activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public void run() {
        if (activity.loadingDialog == null) {
            return;
        }
        if (visible) {
            if (!activity.loadingDialog.isShowing()) {
                activity.loadingDialog.show();
            }
        } else {
            activity.loadingDialog.dismiss();
        }
    }
}
