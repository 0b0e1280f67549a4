/*
 * Shows or hides the activity's loading dialog, depending on the flag. The dialog is built once,
 * cancelable, with the recognizing message and a ScanFileListCancelListener, stored on the
 * activity and reused on later shows. Hiding dismisses it only when it exists and is showing.
 */
package app.file.ui.listener;

import android.app.Dialog;

import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;

/**
 * Shows or hides the "recognizing" loading dialog of ScanFileListActivity, creating it on first use.
 */
public final class ScanFileListLoadingRunnable2 implements Runnable {
    public final ScanFileListActivity activity;
    public final boolean show;

    public ScanFileListLoadingRunnable2(ScanFileListActivity activity, boolean show) {
        this.activity = activity;
        this.show = show;
    }

    @Override
    public final void run() {
        ScanFileListActivity listActivity = this.activity;
        if (show) {
            // Built only on the first show; later shows reuse the stored dialog, so its message
            // and cancel listener stay as first set.
            if (listActivity.loadingDialog == null) {
                LoadingDialog.Builder loadingDialogBuilder =
                        new LoadingDialog.Builder(listActivity);
                loadingDialogBuilder.showMessage = true;
                loadingDialogBuilder.message = listActivity.getString(R.string.recognizing);
                loadingDialogBuilder.cancelable = true;
                loadingDialogBuilder.onCancelListener = new ScanFileListCancelListener(listActivity);
                listActivity.loadingDialog = loadingDialogBuilder.build();
            }
            listActivity.loadingDialog.show();
        } else {
            Dialog dialog = listActivity.loadingDialog;
            // These checks keep a hide that comes before any show, or a second hide, from touching
            // a missing or closed dialog.
            if (dialog != null && dialog.isShowing()) {
                listActivity.loadingDialog.dismiss();
            }
        }
    }
}
