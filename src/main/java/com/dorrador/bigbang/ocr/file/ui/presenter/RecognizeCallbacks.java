package com.dorrador.bigbang.ocr.file.ui.presenter;

import com.dorrador.bigbang.ocr.file.ui.callback.TableRecognizeCallback;
import com.dorrador.bigbang.ocr.file.ui.callback.TextRecognizeCallback;

import java.util.ArrayList;

/**
 * Shared callback for text and table recognition. Progress is handled identically; completion is
 * reported as "text" for type 0 and as "table" for any other type.
 */
public final class RecognizeCallbacks implements TextRecognizeCallback, TableRecognizeCallback {

    public final RecognitionPresenter presenter;
    public final ArrayList files;
    public final int type;

    public RecognizeCallbacks(RecognitionPresenter recognitionPresenter, ArrayList arrayList, int i) {
        this.type = i;
        this.presenter = recognitionPresenter;
        this.files = arrayList;
    }

    @Override // com.dorrador.bigbang.ocr.file.ui.callback.TextRecognizeCallback, com.dorrador.bigbang.ocr.file.ui.callback.TableRecognizeCallback
    public final void onProgress(int i, int i2) {
        switch (this.type) {
            case 0:
                RecognitionPresenter.updateLoadingProgress(this.presenter, i, i2);
                return;
            default:
                RecognitionPresenter.updateLoadingProgress(this.presenter, i, i2);
                return;
        }
    }

    @Override // com.dorrador.bigbang.ocr.file.ui.callback.TextRecognizeCallback, com.dorrador.bigbang.ocr.file.ui.callback.TableRecognizeCallback
    public final void onComplete(boolean z, boolean z2, String str, ArrayList list) {
        switch (this.type) {
            case 0:
                RecognitionPresenter.reportRecognizeResult(this.presenter, z, z2, str, "text", list, this.files);
                return;
            default:
                RecognitionPresenter.reportRecognizeResult(this.presenter, z, z2, str, "table", list, this.files);
                return;
        }
    }
}
