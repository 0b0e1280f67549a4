/*
 * Presenter holding a handler, a pending search task and two lists. onDestroy detaches the view
 * and cancels work queued on its own handler and on the main handler, so none of it runs after
 * destruction.
 */
package com.dorrador.bigbang.ocr.scan.presenter;

import android.os.Handler;

import com.dorrador.bigbang.ocr.file.bean.SpecificationBean;
import com.dorrador.bigbang.ocr.file.ui.presenter.TaskRunnable;

import handler.MainHandler;
import presenter.BasePresenter;

import java.util.ArrayList;

public final class ScanPresenterHolder extends BasePresenter {
    public Handler handler;
    public TaskRunnable searchTask;
    public ArrayList fileList;
    /** The ID-photo specifications SpecificationActivity loads and groups into tabs. */
    public ArrayList<SpecificationBean> specificationList;

    @Override
    public final void onDestroy() {
        detachView();
        if (handler != null) {
            // A null token removes every pending callback and message.
            handler.removeCallbacksAndMessages(null);
        }
        if (searchTask != null) {
            MainHandler.getHandler().removeCallbacks(searchTask);
        }
    }
}
