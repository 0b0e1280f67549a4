/*
 * Forwards table recognition outcomes to the presenter's batch-edit view and forwards progress
 * counts to ScanFilePresenter.updateProgress.
 */
package app.scan.task;

import app.scan.callback.BatchEditView;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;

import ui.recognize.TableRecognizeListener;

// 识别回调
public class RecognitionCallback implements TableRecognizeListener.TableResultCallback {

    public final ScanFilePresenter presenter;

    public RecognitionCallback(ScanFilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean success, boolean isNeedPay, String payMsg,String recordId, ArrayList<ScanFile> scanFiles) {
        // Nothing is shown once the view is gone. On failure the retry button is shown first, then
        // the result is passed with the first scan file, so scanFiles must hold at least one
        // element whenever a view is attached.
        if (presenter.view != null) {
            if (!success) {
                ((BatchEditView) presenter.view).showRetryButton(isNeedPay);
            }
            ((BatchEditView) presenter.view).onRecognizeResult(success, isNeedPay, payMsg, scanFiles.get(0));
        }
    }

    @Override
    public void onProgress(int current, int total) {
        ScanFilePresenter.updateProgress(presenter, current, total);
    }

}
