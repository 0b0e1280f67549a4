/*
 * Closes the text recognition edit screen when the observed work completes. Both type branches
 * report edit event "2", ask the ScanImageProcessor service, when one is returned, to finish the
 * scanner activity, and then finish this activity.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import app.rx.SimpleObserver;
import app.imaging2.ScanImageProcessor;

import com.xiaojinzi.component.impl.service.ServiceManager;

public final class TextEditFinishCallback extends SimpleObserver {
    public final TextRecognitionResultEditActivity activity;
    public final int type;

    public TextEditFinishCallback(TextRecognitionResultEditActivity textRecognitionResultEditActivity, int type) {
        this.type = type;
        this.activity = textRecognitionResultEditActivity;
    }

    @Override
    public final void onCompleted() {
        int type = this.type;
        TextRecognitionResultEditActivity textRecognitionResultEditActivity = this.activity;
        switch (type) {
            case 0: {
                textRecognitionResultEditActivity.reportEditEvent("2");
                ScanImageProcessor scanImageProcessor = ServiceManager.get(ScanImageProcessor.class);
                // The lookup result is null-checked, so when no ScanImageProcessor is available,
                // the scanner step is skipped and the edit screen still finishes.
                if (scanImageProcessor != null) {
                    scanImageProcessor.FinishScannerActivity();
                }
                textRecognitionResultEditActivity.finish();
                return;
            }
            default: {
                textRecognitionResultEditActivity.reportEditEvent("2");
                ScanImageProcessor scanImageProcessor = ServiceManager.get(ScanImageProcessor.class);
                if (scanImageProcessor != null) {
                    scanImageProcessor.FinishScannerActivity();
                }
                textRecognitionResultEditActivity.finish();
                return;
            }
        }
    }
}
