/*
 * Runs after a delete and gives the list of affected files to the save presenter's view through
 * onFilesDeleted. If no view is attached, the result is dropped. The view must implement
 * ScanFolderCallback for the cast to succeed.
 */
package app.scan.task;

import app.scan.callback.ScanFolderCallback;
import mvp.presenter.BaseMvpPresenter;

import java.util.ArrayList;

public final class ResultDeliverTask implements Runnable {
    public final ScanFileSavePresenter presenter;
    /**
     * Passed to the view as is; the task does not check its contents or whether it is null.
     */
    public final ArrayList result;

    public ResultDeliverTask(ScanFileSavePresenter scanFileSavePresenter, ArrayList result) {
        this.presenter = scanFileSavePresenter;
        this.result = result;
    }

    @Override
    public final void run() {
        BaseMvpPresenter baseMvpPresenter = this.presenter;
        ArrayList result = this.result;
        ScanFolderCallback callback = (ScanFolderCallback) baseMvpPresenter.view;
        if (callback != null) {
            callback.onFilesDeleted(result);
        }
    }
}
