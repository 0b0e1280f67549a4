/*
 * Passes a list of folders to the search history view's showSearchFolders; when the presenter has
 * no view, the list is dropped.
 */
package app.scan.task;

import app.scan.callback.SearchHistoryView;

import java.util.List;

/**
 * 通知文件夹结果
 */
class NotifyGroupsTask implements Runnable {
    private final List files;
    private final ScanFolderPresenter presenter;

    NotifyGroupsTask(ScanFolderPresenter presenter, final List files) {
        this.presenter = presenter;
        this.files = files;
    }

    public void run() {
        if (null != presenter.view) {
            ((SearchHistoryView) presenter.view).showSearchFolders(files);
        }
    }
}
