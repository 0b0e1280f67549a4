package app.ocr.core.base.file.ui.presenter;

import presenter.BasePresenter;

/**
 * Presenter of the single-page crop screen. The crop itself runs in cropTask on the heavy-work
 * thread.
 */
public class CropSinglePresenter extends BasePresenter {
    public CropBitmapsTask cropTask;
}
