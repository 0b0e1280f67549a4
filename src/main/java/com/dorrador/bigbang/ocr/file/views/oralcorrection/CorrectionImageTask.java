/*
 * Runnable that carries out one deferred adjustment on a CorrectionImageView. Mode 0 runs the
 * rotate adjustment, and any other value runs the translate adjustment in CorrectionImageView$2.
 */
package com.dorrador.bigbang.ocr.file.views.oralcorrection;

public final class CorrectionImageTask implements Runnable {
    public final int mode;
    public final CorrectionImageView view;

    public CorrectionImageTask(CorrectionImageView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CorrectionImageView.runRotateAdjustment(this.view);
                return;
            default:
                CorrectionImageView$2.runTranslateAdjustment(this.view);
                return;
        }
    }
}
