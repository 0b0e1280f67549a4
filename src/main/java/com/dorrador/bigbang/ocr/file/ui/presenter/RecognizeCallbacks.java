/*
 * Forwards text and table recognition callbacks to RecognitionPresenter's static helpers. Progress
 * goes to updateLoadingProgress the same way in either mode. On completion, type 0 reports the
 * result as "text" and any other type as "table". It passes the scan files from the callback
 * together with the files list given at construction.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import com.dorrador.bigbang.ocr.file.ui.callback.TableRecognizeCallback;
import com.dorrador.bigbang.ocr.file.ui.callback.TextRecognizeCallback;

import java.util.ArrayList;

public final class RecognizeCallbacks implements TextRecognizeCallback, TableRecognizeCallback {

    public final RecognitionPresenter presenter;
    /**
     * List handed to reportRecognizeResult alongside the files the callback returns.
     */
    public final ArrayList files;
    /**
     * 0 means text recognition and any other value means table recognition; this only changes the
     * label passed on completion.
     */
    public final int type;

    public RecognizeCallbacks(RecognitionPresenter recognitionPresenter, ArrayList arrayList, int i) {
        this.type = i;
        this.presenter = recognitionPresenter;
        this.files = arrayList;
    }

    @Override // com.dorrador.bigbang.ocr.file.ui.callback.TextRecognizeCallback, com.dorrador.bigbang.ocr.file.ui.callback.TableRecognizeCallback
    public final void onProgress(int nowNum, int totalNum) {
        // Both branches make the same call, so progress does not depend on type.
        switch (this.type) {
            case 0:
                RecognitionPresenter.updateLoadingProgress(this.presenter, nowNum, totalNum);
                return;
            default:
                RecognitionPresenter.updateLoadingProgress(this.presenter, nowNum, totalNum);
                return;
        }
    }

    @Override // com.dorrador.bigbang.ocr.file.ui.callback.TextRecognizeCallback, com.dorrador.bigbang.ocr.file.ui.callback.TableRecognizeCallback
    public final void onComplete(boolean isSuccess, boolean isTimeOut, String result, ArrayList scanFiles) {
        switch (this.type) {
            case 0:
                RecognitionPresenter.reportRecognizeResult(this.presenter, isSuccess, isTimeOut, result, "text", scanFiles, this.files);
                return;
            default:
                RecognitionPresenter.reportRecognizeResult(this.presenter, isSuccess, isTimeOut, result, "table", scanFiles, this.files);
                return;
        }
    }
}
