/*
 * Shows a list of folders on the folder list view, passing null for the first two arguments of
 * showFolders; skipped when no view is attached.
 */
package app.scan.task;

import app.scan.callback.FolderListView;

import java.util.List;

/**
 * 通知文件列表
 */
class NotifyFoldersTask implements Runnable {
    private final List files;
    private final TaskPresenter presenter;

    NotifyFoldersTask(TaskPresenter presenter, final List files) {
        this.presenter = presenter;
        this.files = files;
    }

    @Override
    public void run() {
        if (null != presenter.view) {
            ((FolderListView) presenter.view).showFolders(null, null, files);
        }
    }
}
