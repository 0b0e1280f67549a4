/*
 * Error handler for PDF import streams. It closes the callback's progress display when a callback
 * is set, then logs the throwable under the ImportPdfUtils tag. Mode 0 labels the log message with
 * importPdf and any other mode with importPdfToScans; nothing else differs between them.
 */
package com.dorrador.bigbang.ocr.file.utils;

import app.log2.Logger;

import io.reactivex.functions.Consumer;

public final class PdfImportErrorConsumer implements Consumer {
    public final ImportCallback callback;
    public final int mode;

    public PdfImportErrorConsumer(ImportCallback importCallback, int mode) {
        this.mode = mode;
        this.callback = importCallback;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0: {
                // The cast assumes the stream delivers a Throwable. If getMessage returns null,
                // the concatenated log text reads "null".
                Throwable error = (Throwable) obj;
                ImportCallback importCallback = this.callback;
                if (importCallback != null) {
                    importCallback.dismissProgress();
                }
                Logger.logErrorThrowable("ImportPdfUtils", "importPdf exception： " + error.getMessage(), error);
                return;
            }
            default: {
                Throwable error = (Throwable) obj;
                ImportCallback importCallback = this.callback;
                if (importCallback != null) {
                    importCallback.dismissProgress();
                }
                Logger.logErrorThrowable("ImportPdfUtils", "importPdfToScans exception： " + error.getMessage(), error);
                return;
            }
        }
    }
}
