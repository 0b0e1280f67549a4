/*
 * Passes a finished folder list and the reload flag to the folder-list view, then calls show2 on
 * the same view. FolderSyncStatusTask posts it to the main handler once its list is built, and
 * nothing happens without a view.
 */
package app.scan.task;

import app.scan.callback.FolderListView;

import java.util.ArrayList;

public final class ListShowTask implements Runnable {
    public final TaskPresenter presenter;
    public final ArrayList list;
    public final boolean reload;

    public ListShowTask(TaskPresenter presenter, ArrayList list, boolean reload) {
        this.presenter = presenter;
        this.list = list;
        this.reload = reload;
    }

    @Override
    public final void run() {
        TaskPresenter presenter = this.presenter;
        ArrayList list = this.list;
        boolean reload = this.reload;
        FolderListView view = (FolderListView)presenter.view;
        if (view != null) {
            view.showContent(list, null, null, reload);
            ((FolderListView)presenter.view).show2();
        }
    }
}
