/*
 * Passes recognition results and progress to static ScanFilePresenter methods, adding the scan
 * file list given at construction next to the list the recognizer returns.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;

import ui.recognize.TableRecognizeListener;

// 识别结果回调
public class RecognitionResultCallback  implements TableRecognizeListener.TableResultCallback {
    public final ScanFilePresenter presenter;
    public final ArrayList scanFiles;

    public RecognitionResultCallback(ScanFilePresenter presenter, ArrayList scanFiles) {
        this.presenter = presenter;
        this.scanFiles = scanFiles;
    }

    @Override
    public void onResult(boolean success, boolean isNeedPay, String errorCode, String msg, ArrayList<ScanFile> scanFiles) {
        // this.scanFiles is the list supplied at construction, while the bare scanFiles parameter
        // is the recognizer's list; both reach onRecognizeFinished side by side.
        ScanFilePresenter.onRecognizeFinished(presenter, success, isNeedPay, errorCode, msg, scanFiles, this.scanFiles);
    }

    @Override
    public void onProgress(int current, int total) {
        ScanFilePresenter.updateProgress(presenter, current, total);
    }

}
