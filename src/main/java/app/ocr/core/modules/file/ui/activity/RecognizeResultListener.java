package app.ocr.core.modules.file.ui.activity;

import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.file.ui.activity.DocumentEditActivity;

import app.api.banner.RecognitionNetUtils;
import app.ocr.core.modules.file.ui.presenter.DocumentEditPresenter;

/**
 * Cancel of DocumentEditActivity's recognition progress dialog: the running recognition is marked
 * canceled, its requests are stopped and "next" works again.
 */
public class RecognizeResultListener implements LoadingDialog.Builder.CancelListener {
    public final DocumentEditActivity activity;

    public RecognizeResultListener(DocumentEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        if (activity.presenter != null) {
            activity.presenter.canceled = true;
        }
        RecognitionNetUtils.getInstance().cancelRequests(DocumentEditPresenter.RECOGNIZE_TAG);
        activity.setNextEnabled(true);
    }
}
