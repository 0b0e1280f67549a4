package app.ocr.core.modules.file.ui.activity;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.DocumentEditActivity;

/**
 * DocumentEditActivity.showCropError on the main thread: the dialogs close, "next" works again and
 * the failure is shown.
 */
public class ErrorRunnable implements Runnable {
    public final DocumentEditActivity activity;

    public ErrorRunnable(DocumentEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        activity.setNextEnabled(true);
        ToastUtils.show(activity.getString(R.string.failed_recognize));
    }
}
