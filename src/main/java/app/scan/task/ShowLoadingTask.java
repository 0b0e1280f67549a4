/*
 * Runnable that puts an OfficeExportPresenter's TranslationView into its loading state, skipping
 * the call when no view is attached.
 */
package app.scan.task;

import app.scan.callback.TranslationView;
import mvp.view.DialogView;

public final class ShowLoadingTask implements Runnable {
    public ShowLoadingTask(OfficeExportPresenter officeExportPresenter) {
        this.presenter = officeExportPresenter;
    }

    @Override
    public final void run() {
        DialogView dialogView = this.presenter.view;
        if (dialogView != null) {
            ((TranslationView) dialogView).setLoading(true);
        }
    }

    public final OfficeExportPresenter presenter;
}
