/*
 * Holds a UI handler and task runnables as public fields, with no behaviour of its own.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import android.os.Handler;

import presenter.BasePresenter;

public final class PresenterState extends BasePresenter {
    public Handler uiHandler;
    public FileChooseTask refreshTask;
    public FileChooseTask loadTask;
    public FileChooseTask uploadTask;
    public Runnable cameraSession;
}
