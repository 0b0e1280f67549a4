/*
 * Hides the loading indicator on the view of the ShareFilePresenter that owns the callback's
 * ScanFileTask, if a view is attached. Both kinds do the same. ExcelConvertCallback posts kind 0
 * after a failure and kind 1 after a success.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;

import contract.IScanCompleteView;

public final class HideLoadingTask implements Runnable {
    public final int taskType;
    public final ExcelConvertCallback callback;

    public HideLoadingTask(ExcelConvertCallback callback, int type) {
        this.taskType = type;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                IBaseView view = ((ShareFilePresenter) callback.presenter.owner).view;
                if (view != null) {
                    ((IScanCompleteView) view).hideLoading();
                }
                break;
            }
            default: {
                IBaseView view = ((ShareFilePresenter) callback.presenter.owner).view;
                if (view != null) {
                    ((IScanCompleteView) view).hideLoading();
                }
                break;
            }
        }
    }
}
