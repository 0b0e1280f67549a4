/*
 * Shows the correction screen's loading dialog when run, if the dialog exists.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.file.ui.activity.CorrectionActivity;

public final class CorrectionLoadingRunnable implements Runnable {
    public final /* synthetic */ CorrectionActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        CorrectionActivity correctionActivity = this.activity;
        int i = CorrectionActivity.placeholderCode;
        LoadingDialog loadingDialog = correctionActivity.loadingDialog;
        // A null dialog is skipped, so running this before the dialog is created does nothing
        // instead of throwing.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    public /* synthetic */ CorrectionLoadingRunnable(CorrectionActivity correctionActivity) {
        this.activity = correctionActivity;
    }
}
