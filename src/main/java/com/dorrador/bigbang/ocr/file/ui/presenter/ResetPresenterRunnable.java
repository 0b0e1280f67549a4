/*
 * Performs one of two resets on a RecognitionPresenter, chosen by type. Type 0 drops all progress
 * entries and clears every transformation model held in sessions. Any other value hides the
 * loading indicator on the presenter's view and tells that view its image changed.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;

import app.fileview.ExportView;
import presenter.BasePresenter;
import app.transform.TransformationModel;

import java.util.Collection;

public final class ResetPresenterRunnable implements Runnable {
    public final int type;
    public final RecognitionPresenter presenter;

    public ResetPresenterRunnable(RecognitionPresenter presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                RecognitionPresenter recognitionPresenter = this.presenter;
                recognitionPresenter.progressMap.clear();
                for (TransformationModel model : (Collection<TransformationModel>) recognitionPresenter.sessions.values()) {
                    model.clearAll();
                }
                break;
            default:
                BasePresenter basePresenter = this.presenter;
                IBaseView view = basePresenter.view;
                // With no attached view nothing happens. Otherwise the view must be a
                // TextRecognitionResultEditActivity, because the second call casts to it.
                if (view != null) {
                    ((ExportView) view).hideLoading();
                    ((TextRecognitionResultEditActivity) (ExportView) basePresenter.view).onImageChanged();
                }
                break;
        }
    }
}
