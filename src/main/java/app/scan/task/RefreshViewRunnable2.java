/*
 * Hides the progress indicator on the presenter's TranslationView and then refreshes it. The view
 * is read again for the second call, and both calls are skipped when it is detached.
 */
package app.scan.task;

import app.scan.callback.TranslationView;
import mvp.view.DialogView;

public final class RefreshViewRunnable2 implements Runnable {
	public final OfficeExportPresenter presenter;
    public RefreshViewRunnable2(OfficeExportPresenter officeExportPresenter) {
    	this.presenter = officeExportPresenter;
    }

    @Override
    public final void run() {
    	final OfficeExportPresenter officeExportPresenter = this.presenter;
        DialogView dialogView = officeExportPresenter.view;
        if (dialogView != null) {
            ((TranslationView)dialogView).hideProgress();
            ((TranslationView)officeExportPresenter.view).refresh();
        }

    }
}
