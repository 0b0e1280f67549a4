/*
 * When run, sets the presenter's FileListView to busy by calling showBusy(true). It does nothing
 * while the view is detached.
 */
package app.scan.task;

import app.scan.callback.FileListView;
import mvp.view.DialogView;

public final class ShowBusyRunnable implements Runnable {
	public final ColorFilterPresenter presenter;
    public ShowBusyRunnable(ColorFilterPresenter colorFilterPresenter) {
    	this.presenter = colorFilterPresenter;
    }

    @Override
    public final void run() {
        DialogView dialogView = this.presenter.view;
        if (dialogView != null) {
            ((FileListView)dialogView).showBusy(true);
        }

    }
}
