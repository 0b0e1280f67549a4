/*
 * Refreshes the presenter's BatchEditView after an apply, and shows the apply result only when the
 * apply succeeded. It does nothing while the view is detached.
 */
package app.scan.task;

import app.scan.callback.BatchEditView;
import app.scan.signature.TransformationModel;
import mvp.view.DialogView;

public final class ResultRefreshTask implements Runnable {
	public final ScanFilePresenter presenter;
	public final TransformationModel.ApplyResult applyResult;
    public ResultRefreshTask(ScanFilePresenter scanFilePresenter, final TransformationModel.ApplyResult applyResult) {
    	this.presenter = scanFilePresenter;
    	this.applyResult = applyResult;
    }

    @Override
    public final void run() {
    	final ScanFilePresenter scanFilePresenter = this.presenter;
    	final TransformationModel.ApplyResult applyResult = this.applyResult;
        DialogView dialogView = scanFilePresenter.view;
        if (dialogView != null) {
            ((BatchEditView)dialogView).refreshView();
            // refreshView runs on every attached call, but showApplyResult runs only on success.
            if (applyResult.success) {
                ((BatchEditView)scanFilePresenter.view).showApplyResult();
            }
        }
    }
}
