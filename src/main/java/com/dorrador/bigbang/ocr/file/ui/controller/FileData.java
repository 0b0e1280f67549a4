/*
 * Runs the step chosen after the mobile data tip is passed. Type 0 calls onTextRecognize on the
 * controller's callback, and any other value calls onTableRecognize.
 */
package com.dorrador.bigbang.ocr.file.ui.controller;

import app.tasks.MobileDataTipHelper;

public final class FileData extends MobileDataTipHelper {
    public final int type;
    public final RecognizeController controller;

    public FileData(RecognizeController controller, int type) {
        super();
        this.type = type;
        this.controller = controller;
    }

    @Override
    public final void onProceed() {
        switch (this.type) {
            case 0:
                this.controller.callback.onTextRecognize();
                return;
            default:
                this.controller.callback.onTableRecognize();
                return;
        }
    }
}
