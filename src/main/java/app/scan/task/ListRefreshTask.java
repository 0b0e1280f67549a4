/*
 * Shows a loaded list of files on the presenter's view and then hides the loading indicator. With
 * no view attached, it does nothing. clearFirst goes straight to showFiles, and both other extra
 * arguments are passed as null.
 */
package app.scan.task;

import app.scan.callback.ScanFolderView;
import mvp.presenter.BasePresenter;
import mvp.view.LoadingView;

import java.util.ArrayList;

public final class ListRefreshTask implements Runnable {
    public final OfficeFilePresenter presenter;
    public final ArrayList files;
    public final boolean clearFirst;

    public ListRefreshTask(OfficeFilePresenter presenter, ArrayList files, boolean clearFirst) {
        this.presenter = presenter;
        this.files = files;
        this.clearFirst = clearFirst;
    }

    @Override
    public final void run() {
        BasePresenter basePresenter = presenter;
        LoadingView view = basePresenter.view;
        if (view != null) {
            ((ScanFolderView) view).showFiles(files, null, null, clearFirst);
            ((ScanFolderView) basePresenter.view).hideLoading();
        }
    }
}
