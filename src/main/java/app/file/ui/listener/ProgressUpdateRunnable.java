/*
 * Updates the file chooser's progress dialog with a progress and total count and reports
 * completion when they match.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.FileChooseActivity;

import app.ui.dialog2.LoadingProgressDialog;

public final class ProgressUpdateRunnable implements Runnable {
    public final FileChooseActivity activity;
    public final int progress;
    public final int total;

    public ProgressUpdateRunnable(FileChooseActivity activity, int progress, int total) {
        this.activity = activity;
        this.progress = progress;
        this.total = total;
    }

    @Override
    public final void run() {
        LoadingProgressDialog progressDialog = activity.permissionDialog;
        // With no dialog, nothing happens, and completion is not reported either.
        if (progressDialog != null) {
            progressDialog.setProgress(progress, total);
            // Completion needs exact equality, for example 5 of 5. A progress that passes the
            // total, such as 6 of 5, never triggers it.
            if (progress == total) {
                activity.onProgressComplete();
            }
        }
    }
}
