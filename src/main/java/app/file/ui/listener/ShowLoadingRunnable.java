package app.file.ui.listener;

import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.file.ui.activity.FileChooseActivity;

/**
 * Runnable that shows the file chooser's loading dialog when one exists. The field is read at run
 * time, so a dialog created after posting is still shown, and a null one is skipped.
 */
public final class ShowLoadingRunnable implements Runnable {
    public final FileChooseActivity activity;

    @Override
    public final void run() {
        LoadingDialog loadingDialog = this.activity.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    public ShowLoadingRunnable(FileChooseActivity fileChooseActivity) {
        this.activity = fileChooseActivity;
    }
}
