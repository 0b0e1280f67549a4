/*
 * Runs when colour filter processing finishes. If a view is attached, it clears the presenter's
 * working flag, reloads the file list and hides loading. With no view attached nothing changes, so
 * working keeps its value. The view must implement FileListView for the cast to succeed.
 */
package app.scan.task;

import app.scan.callback.FileListView;
import mvp.view.DialogView;

/**
 * 数据刷新
 *
 */
public final class ViewRefreshTask implements Runnable {
    public final ColorFilterPresenter presenter;

    public ViewRefreshTask(ColorFilterPresenter colorFilterPresenter) {
        this.presenter = colorFilterPresenter;
    }

    @Override
    public final void run() {
        ColorFilterPresenter colorFilterPresenter = this.presenter;
        DialogView view = colorFilterPresenter.view;
        if (view != null) {
            // Cleared before the refresh, so work started from the refreshed list is not blocked
            // by a stale flag.
            colorFilterPresenter.working = false;
            ((FileListView) view).refreshFileList();
            colorFilterPresenter.view.hideLoading();
        }
    }
}
