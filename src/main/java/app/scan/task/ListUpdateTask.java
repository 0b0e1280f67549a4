/*
 * Replaces the files shown by the batch-edit view. When a view is attached, it first clears the
 * current files and then shows the given list, in that order; with no view the list is dropped.
 */
package app.scan.task;

import app.scan.callback.BatchEditView;

import java.util.List;

public final class ListUpdateTask implements Runnable {
    public final ScanFilePresenter presenter;
    public final List files;

    public ListUpdateTask(ScanFilePresenter presenter, List files) {
        this.presenter = presenter;
        this.files = files;
    }

    @Override
    public final void run() {
        ScanFilePresenter presenter = this.presenter;
        List files = this.files;
        BatchEditView view = (BatchEditView)presenter.view;
        if (view != null) {
            view.clearFiles();
            BatchEditView batchEditView = (BatchEditView)presenter.view;
            batchEditView.showFiles(files);
        }
    }
}
