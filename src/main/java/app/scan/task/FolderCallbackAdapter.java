/*
 * Forwards text-recognition callbacks to static methods of ScanFilePresenter, passing the owning
 * presenter along. Results also carry the list given at construction, so the presenter receives
 * both the recognized supplier files and that list; progress counts pass through unchanged.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;

import ui.recognize.TextRecognizeListener.TextResultCallback;

/**
 * 识别结果适配器
 *
 */
public class FolderCallbackAdapter implements TextResultCallback {
    private final ArrayList list;
    private final ScanFilePresenter owner;

    public FolderCallbackAdapter(ScanFilePresenter owner, ArrayList list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void onResult(boolean hasChange, boolean hasNan, String gender, String ageCode,
                         ArrayList<ScanFile> supplierFileList) {
        ScanFilePresenter.onRecognizeFinished(owner, hasChange, hasNan, gender, ageCode, supplierFileList, list);
    }

    @Override
    public void onProgress(int progress, int total) {
        ScanFilePresenter.updateProgress(owner, progress, total);
    }
}
