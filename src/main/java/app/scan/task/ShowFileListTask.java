/*
 * Runnable that hides loading and then hands a folder list and four flags from an
 * OfficeFilePresenter to its ScanFolderView. It does nothing when no view is attached.
 */
package app.scan.task;

import app.scan.callback.ScanFolderView;
import mvp.presenter.BasePresenter;
import mvp.view.LoadingView;

import java.util.List;

/**
 * Shows a loaded folder list in the view. The flags keep their order, except hasUpdate, which is
 * inverted before it reaches showFolders.
 */
public final class ShowFileListTask implements Runnable {
    public ShowFileListTask(OfficeFilePresenter officeFilePresenter, List fileList, boolean hasNormal, boolean normalHasFolder, boolean hasUpdate, boolean isLocalData) {
        this.presenter = officeFilePresenter;
        this.fileList = fileList;
        this.hasNormal = hasNormal;
        this.normalHasFolder = normalHasFolder;
        this.hasUpdate = hasUpdate;
        this.isLocalData = isLocalData;
    }

    @Override
    public final void run() {
        BasePresenter basePresenter = this.presenter;
        List list = this.fileList;
        // The view is read as a LoadingView and cast to ScanFolderView, so an attached view of
        // another type throws ClassCastException.
        LoadingView loadingView = basePresenter.view;
        if (loadingView != null) {
            ((ScanFolderView) loadingView).hideLoading();
            ((ScanFolderView) basePresenter.view).showFolderList(list, this.hasNormal, this.normalHasFolder, !this.hasUpdate, this.isLocalData);
        }
    }

    public final List fileList;
    public final boolean isLocalData;
    public final boolean hasNormal;
    public final boolean hasUpdate;
    public final boolean normalHasFolder;
    public final OfficeFilePresenter presenter;
}
