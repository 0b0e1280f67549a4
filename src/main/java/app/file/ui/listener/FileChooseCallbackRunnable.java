/*
 * Runnable that carries three visibility flags captured at construction and, when run, applies
 * them to the FileChooseActivity's loading progress dialog through updateButtonVisibility. The
 * flags are final, so a runnable always applies the values it was built with, even if it runs
 * later; nothing happens when the activity has no loading dialog.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.FileChooseActivity;

import app.ui.dialog2.LoadingProgressDialog;

public final class FileChooseCallbackRunnable implements Runnable {
    public final FileChooseActivity activity;
    public final boolean firstVisible;
    public final boolean secondVisible;
    public final boolean thirdVisible;

    @Override
    public final void run() {
        FileChooseActivity fileChooseActivity = this.activity;
        boolean first = this.firstVisible;
        boolean second = this.secondVisible;
        boolean third = this.thirdVisible;
        LoadingProgressDialog loadingProgressDialog = fileChooseActivity.loadingDialog;
        if (loadingProgressDialog != null) {
            loadingProgressDialog.updateButtonVisibility(first, second, third);
        }
    }

    public FileChooseCallbackRunnable(FileChooseActivity activity, boolean firstVisible, boolean secondVisible, boolean thirdVisible) {
        this.activity = activity;
        this.firstVisible = firstVisible;
        this.secondVisible = secondVisible;
        this.thirdVisible = thirdVisible;
    }
}
