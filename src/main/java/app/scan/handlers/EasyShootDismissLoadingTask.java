/*
 * Runnable that dismisses the easy-shoot activity's loading dialog; it pairs with
 * EasyShootShowLoadingTask.
 */
package app.scan.handlers;

import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.scan.ui.EasyShootActivity;

public final class EasyShootDismissLoadingTask implements Runnable {
    public final EasyShootActivity activity;

    public EasyShootDismissLoadingTask(EasyShootActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The dialog is read when the task runs, not when it is built, so it must be non-null by
        // then.
        LoadingDialog loadingDialog = activity.loadingDialog;
        loadingDialog.dismiss();
    }
}
