package app.ocr.core.modules.file.ui.activity;

import com.dorrador.bigbang.ocr.file.ui.activity.DocumentEditActivity;

/**
 * DocumentEditActivity.onRecognizeFinished on the main thread: the word/excel conversion of the
 * pending pages is done, so the loading dialog closes and the converted pages open in the
 * recognize result page.
 */
public class RecognizeFinishRunnable implements Runnable {
    public final DocumentEditActivity activity;

    public RecognizeFinishRunnable(DocumentEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        activity.setNextEnabled(true);
        if (activity.presenter != null && activity.presenter.pendingFiles != null) {
            activity.openRecognizeResultPageAfterCrop(activity.presenter.pendingFiles);
        }
    }
}
