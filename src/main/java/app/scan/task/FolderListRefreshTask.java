/*
 * Ends a folder query on the view by hiding the loading indicator and then handing over the
 * queried folders. With no view attached, it does nothing.
 */
package app.scan.task;

import app.scan.callback.ScanFolderView;
import mvp.presenter.BasePresenter;
import mvp.view.LoadingView;

import java.util.List;

public final class FolderListRefreshTask implements Runnable {
    public final OfficeFilePresenter presenter;
    public final List folders;

    public FolderListRefreshTask(OfficeFilePresenter presenter, List folders) {
        this.presenter = presenter;
        this.folders = folders;
    }

    @Override
    public final void run() {
        BasePresenter basePresenter = presenter;
        LoadingView view = basePresenter.view;
        if (view != null) {
            ((ScanFolderView) view).hideLoading();
            ((ScanFolderView) basePresenter.view).showFolderList(folders);
        }
    }
}
