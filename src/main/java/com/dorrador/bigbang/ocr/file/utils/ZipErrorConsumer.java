/*
 * Error handler for a zip-building stream in the share flow. It prints and logs the throwable,
 * closes the zip stream and the checked stream, and then tells the handler's progress listener
 * that the job failed. Both mode branches do the same thing. Errors raised while closing are
 * printed and do not stop the onError notice.
 */
package com.dorrador.bigbang.ocr.file.utils;

import app.log2.Logger;

import io.reactivex.functions.Consumer;

import java.io.OutputStream;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipOutputStream;

public final class ZipErrorConsumer implements Consumer {
    public final CheckedOutputStream checkedStream;
    public final ShareHandler mInstance;
    public final int mode;
    public final ZipOutputStream zipStream;

    public ZipErrorConsumer(ShareHandler shareHandler, ZipOutputStream zipStream, CheckedOutputStream checkedStream, int mode) {
        this.mode = mode;
        this.mInstance = shareHandler;
        this.zipStream = zipStream;
        this.checkedStream = checkedStream;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0: {
                // The cast assumes the stream passes a Throwable. Rethrowing it at once means the
                // catch block below always runs, with caught being this same object.
                Throwable error = (Throwable) obj;
                OutputStream outputStream = this.checkedStream;
                ShareHandler shareHandler = this.mInstance;
                try {
                    throw error;
                } catch (Throwable caught) {
                    caught.printStackTrace();
                    // getMessage can be null for an exception built without a message.
                    Logger.logErrorArgs(error.getMessage());
                    ZipOutputStream zipOutputStream = this.zipStream;
                    // Closing happens only when zipStream is non-null, so the checked stream is
                    // left open when zipStream is null.
                    if (zipOutputStream != null) {
                        try {
                            zipOutputStream.close();
                            // Both closes share one try block. If the zip stream's close throws,
                            // the checked stream is not closed and the error is only printed.
                            outputStream.close();
                        } catch (Exception closeError) {
                            closeError.printStackTrace();
                        }
                    }
                    OperationListener operationListener = shareHandler.getProgressCallback();
                    if (operationListener != null) {
                        // onError runs whether or not closing succeeded.
                        operationListener.onError();
                        return;
                    }
                    return;
                }
            }
            default: {
                Throwable error = (Throwable) obj;
                OutputStream outputStream = this.checkedStream;
                ShareHandler shareHandler = this.mInstance;
                try {
                    throw error;
                } catch (Throwable caught) {
                    caught.printStackTrace();
                    Logger.logErrorArgs(error.getMessage());
                    ZipOutputStream zipOutputStream = this.zipStream;
                    if (zipOutputStream != null) {
                        try {
                            zipOutputStream.close();
                            outputStream.close();
                        } catch (Exception closeError) {
                            closeError.printStackTrace();
                        }
                    }
                    OperationListener operationListener = shareHandler.getProgressCallback();
                    if (operationListener != null) {
                        operationListener.onError();
                        return;
                    }
                    return;
                }
            }
        }
    }
}
