/*
 * Adapts text-recognition callbacks to ColorFilterPresenter. Results go straight to notifyResult
 * with the same arguments, and progress counts go to the list view's updateProgress, which is
 * skipped when the presenter has no view attached.
 */
package app.scan.task;

import app.scan.callback.FileListView;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;

import ui.recognize.TextResultCallback;

/**
 * 识别结果适配器
 *
 */
public class ScanCallbackAdapter implements TextResultCallback {
    private final ColorFilterPresenter presenter;

    public ScanCallbackAdapter(ColorFilterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean hasChange, boolean hasNan, String gender, String ageCode,
                         ArrayList<ScanFile> supplierFileList) {
        presenter.notifyResult(hasChange, hasNan, gender, ageCode, supplierFileList);
    }

    @Override
    public void onProgress(int progress, int total) {
        if (null != presenter.view) {
            ((FileListView) presenter.view).updateProgress(progress, total);
        }
    }
}
