package app.file.ui.listener;

import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;

/**
 * Cancel handler for the recognition loading dialog. It looks up the presenter's item for the
 * current page's file and calls cancelApply2 on it. scanFiles must be non-null and the position
 * must be valid.
 */
public final class RecognitionCancelListener2 implements LoadingDialog.Builder.CancelListener {
    public final TextRecognitionResultEditActivity activity;

    @Override
    public void onCancel() {
        this.activity.presenter.obtainFileItem(this.activity.scanFiles.get(this.activity.getCurrentPosition())).cancelApply2();
    }

    public RecognitionCancelListener2(TextRecognitionResultEditActivity activity) {
        this.activity = activity;
    }
}
