package app.scan.task;

import app.scan.callback.ScanFolderView;
import mvp.presenter.BasePresenter;
import mvp.view.LoadingView;

import java.util.List;

/**
 * Shows a loaded folder list in the view. The flags keep their order, except flagThree, which is
 * inverted before it reaches showFolders.
 */
public final class ShowFileListTask implements Runnable {
    public ShowFileListTask(OfficeFilePresenter officeFilePresenter, List list, boolean z, boolean z2, boolean z3, boolean z4) {
        this.presenter = officeFilePresenter;
        this.fileList = list;
        this.flagOne = z;
        this.flagTwo = z2;
        this.flagThree = z3;
        this.flagFour = z4;
    }

    @Override
    public final void run() {
        BasePresenter basePresenter = this.presenter;
        List list = this.fileList;
        boolean z = this.flagOne;
        boolean z2 = this.flagTwo;
        boolean z3 = this.flagThree;
        boolean z4 = this.flagFour;
        LoadingView loadingView = basePresenter.view;
        // Loading is hidden before the list is shown. If the view has detached, the list is
        // dropped.
        if (loadingView != null) {
            ((ScanFolderView) loadingView).hideLoading();
            ((ScanFolderView) basePresenter.view).showFolderList(list, z, z2, !z3, z4);
        }
    }

    public final List fileList;
    public final boolean flagFour;
    public final boolean flagOne;
    public final boolean flagThree;
    public final boolean flagTwo;
    public final OfficeFilePresenter presenter;
}
