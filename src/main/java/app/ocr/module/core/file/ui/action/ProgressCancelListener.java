package app.ocr.module.core.file.ui.action;

import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.file.ui.activity.PictureDetailActivity;

/**
 * Cancelling the progress dialog (back or outside tap) cancels the running request.
 */
public final class ProgressCancelListener implements LoadingDialog.Builder.CancelListener {
    public final PictureDetailActivity activity;

    public ProgressCancelListener(PictureDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.cancelServerRequest();
    }
}
