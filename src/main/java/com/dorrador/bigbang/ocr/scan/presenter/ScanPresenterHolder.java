package com.dorrador.bigbang.ocr.scan.presenter;

import android.os.Handler;

import com.dorrador.bigbang.ocr.file.ui.presenter.TaskRunnable;

import handler.MainHandler;
import presenter.BasePresenter;

import java.util.ArrayList;

public final class ScanPresenterHolder extends BasePresenter {
    public Handler handler;
    public TaskRunnable searchTask;
    public ArrayList fileList;

    @Override
    public final void onDestroy() {
        detachView();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (searchTask != null) {
            MainHandler.getHandler().removeCallbacks(searchTask);
        }
    }
}
