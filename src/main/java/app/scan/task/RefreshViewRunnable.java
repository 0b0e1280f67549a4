/*
 * Shows the share view held by the excel-generation task's presenter, doing nothing when no view
 * is attached.
 */
package app.scan.task;

import app.scan.callback.ShareView;
import mvp.view.DialogView;

public final class RefreshViewRunnable implements Runnable {
    public final GenerateExcelTask task;

    public RefreshViewRunnable(GenerateExcelTask generateExcelTask) {
        this.task = generateExcelTask;
    }

    @Override
    public final void run() {
        GenerateExcelTask generateExcelTask = this.task;
        // The view is read when the runnable runs, so a view detached before then is skipped.
        DialogView dialogView = generateExcelTask.presenter.view;
        if (dialogView != null) {
            ((ShareView) dialogView).show2();
        }
    }
}
