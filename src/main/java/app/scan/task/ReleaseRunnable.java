/*
 * Calls release on the presenter's view, cast to ScanFolderView, when run. It does nothing while
 * the view is detached, so it can be posted without checking first.
 */
package app.scan.task;

import app.scan.callback.ScanFolderView;
import mvp.view.LoadingView;

public final class ReleaseRunnable implements Runnable {
	public final OfficeFilePresenter presenter;
    public ReleaseRunnable(OfficeFilePresenter officeFilePresenter) {
    	this.presenter = officeFilePresenter;
    }

    @Override
    public final void run() {
    	final OfficeFilePresenter officeFilePresenter = this.presenter;
        LoadingView loadingView = officeFilePresenter.view;
        if (loadingView != null) {
            ((ScanFolderView)loadingView).release();
        }

    }
}
