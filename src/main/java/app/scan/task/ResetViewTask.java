/*
 * Makes a ScanFilePresenter's BatchEditView reset its list and then notify that the data changed,
 * in that order. Nothing happens when no view is attached, and an attached view that is not a
 * BatchEditView throws ClassCastException.
 */
package app.scan.task;

import app.scan.callback.BatchEditView;
import mvp.presenter.BaseMvpPresenter;
import mvp.view.DialogView;

public final class ResetViewTask implements Runnable {
    public ResetViewTask(ScanFilePresenter scanFilePresenter) {
        this.owner = scanFilePresenter;
    }

    @Override
    public final void run() {
        BaseMvpPresenter baseMvpPresenter = this.owner;
        DialogView dialogView = baseMvpPresenter.view;
        if (dialogView != null) {
            ((BatchEditView) dialogView).resetList();
            ((BatchEditView) baseMvpPresenter.view).notifyDataChanged();
        }
    }

    public final ScanFilePresenter owner;
}
