/*
 * Forwards a start and end index to the view's updateProgress, skipping the call when no view is
 * attached. Each instance carries the two values fixed at construction, so each posted task
 * reports one fixed step.
 */
package app.scan.task;

import app.scan.callback.ScanFolderView;
import mvp.presenter.BasePresenter;
import mvp.view.LoadingView;

public final class ProgressUpdateTask implements Runnable {
    public final OfficeFilePresenter presenter;
    public final int startIndex;
    public final int endIndex;

    public ProgressUpdateTask(OfficeFilePresenter presenter, int startIndex, int endIndex) {
        this.presenter = presenter;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public final void run() {
        BasePresenter basePresenter = presenter;
        LoadingView loadingView = basePresenter.view;
        if (loadingView != null) {
            ((ScanFolderView) loadingView).updateProgress(startIndex, endIndex);
        }
    }
}
