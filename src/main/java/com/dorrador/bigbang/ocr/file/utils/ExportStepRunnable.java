/*
 * Runs one follow-up step on a ShareHandler, chosen by the mode fixed at construction. Modes 0, 2
 * and 3 reset the handler. Mode 1 shows a one-button notice whose text is the long_picture_error
 * string. Mode 4 asks the handler for an office zip of kind 3, and any other mode for one of kind
 * 1, both built from the handler's current share pictures.
 */
package com.dorrador.bigbang.ocr.file.utils;

import app.tasks.DialogUtils;

import com.dorrador.bigbang.ocr.resource.R;

public final class ExportStepRunnable implements Runnable {
    public final ShareHandler mInstance;
    public final int mode;

    public ExportStepRunnable(ShareHandler shareHandler, int mode) {
        this.mode = mode;
        this.mInstance = shareHandler;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.mInstance.reset();
                return;
            case 1: {
                ShareHandler shareHandler = this.mInstance;
                String buttonText = shareHandler.getContext().getString(R.string.i_know);
                // The dialog has no title and a single confirm button, which only closes it.
                DialogUtils.buildDialog(shareHandler.getContext(), null, shareHandler.getContext().getString(R.string.long_picture_error), buttonText, null, null, -1, null, null, false);
                return;
            }
            case 2:
                this.mInstance.reset();
                return;
            case 3:
                this.mInstance.reset();
                return;
            case 4: {
                ShareHandler shareHandler = this.mInstance;
                // The picture list is fetched from the handler when the step runs, rather than
                // stored when the runnable is built.
                shareHandler.generateOfficeZip(3, shareHandler.getSharePictures());
                return;
            }
            default: {
                ShareHandler shareHandler = this.mInstance;
                shareHandler.generateOfficeZip(1, shareHandler.getSharePictures());
                return;
            }
        }
    }
}
