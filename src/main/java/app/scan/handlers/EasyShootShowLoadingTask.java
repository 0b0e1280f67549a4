/*
 * Runnable that shows the easy-shoot activity's loading dialog; EasyShootDismissLoadingTask hides
 * it again.
 */
package app.scan.handlers;

import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.scan.ui.EasyShootActivity;

public final class EasyShootShowLoadingTask implements Runnable {
    public final EasyShootActivity activity;

    public EasyShootShowLoadingTask(EasyShootActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // loadingDialog is read when the task runs and must be non-null then.
        LoadingDialog loadingDialog = activity.loadingDialog;
        loadingDialog.show();
    }
}
