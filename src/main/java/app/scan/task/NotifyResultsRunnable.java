/*
 * Passes a list to the presenter's view by calling refreshFolders with the list as the third
 * argument and null for the first two. It does nothing when the view is detached.
 */
package app.scan.task;

import java.util.List;

import app.scan.callback.ScanFolderView;
import mvp.presenter.BasePresenter;
import mvp.view.LoadingView;

public final class NotifyResultsRunnable implements Runnable {
	public final OfficeFilePresenter presenter;
	public final List list;
    public NotifyResultsRunnable(OfficeFilePresenter officeFilePresenter, final List list) {
    	this.presenter = officeFilePresenter;
    	this.list = list;
    }

    @Override
    public final void run() {
    	final BasePresenter basePresenter = this.presenter;
    	final List list = this.list;
        // The view is read through the BasePresenter type and cast below, so any attached view
        // must implement ScanFolderView.
        LoadingView loadingView = basePresenter.view;
        if (loadingView != null) {
            ((ScanFolderView) loadingView).refreshFolders(null, null, list);
        }
    }
}
