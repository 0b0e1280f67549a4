/*
 * On the batch-edit view of the presenter reached through the RecognizeStartTask's owner, shows
 * the recognize-start state and then hides the recognize loading. Nothing is done when no view is
 * attached.
 */
package app.scan.task;

import app.scan.callback.BatchEditView;

import mvp.view.DialogView;

// 显示结果任务
public final class ShowResultTask implements Runnable {
    public final RecognizeStartTask presenter;

    public ShowResultTask(RecognizeStartTask presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        RecognizeStartTask presenter = this.presenter;
        DialogView view = presenter.owner.view;
        BatchEditView batchEditView = (BatchEditView) view;
        if (batchEditView != null) {
            batchEditView.showRecognizeStart();
            ((BatchEditView) presenter.owner.view).hideRecognizeLoading();
        }

    }
}
