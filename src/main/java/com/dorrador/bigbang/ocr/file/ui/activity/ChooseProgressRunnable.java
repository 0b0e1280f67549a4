/*
 * Pushes three counts into FileChooseActivity's confirm progress dialog, passing 1 as the fourth
 * argument. Nothing happens while confirmDialog is null.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import app.tasks.LoadingProgressDialog;

public final class ChooseProgressRunnable implements Runnable {
    public final FileChooseActivity activity;
    public final int firstArg;
    public final int secondArg;
    public final int thirdArg;

    public ChooseProgressRunnable(FileChooseActivity fileChooseActivity, int firstArg, int secondArg, int thirdArg) {
        this.activity = fileChooseActivity;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        LoadingProgressDialog loadingProgressDialog = this.activity.confirmDialog;
        if (loadingProgressDialog != null) {
            loadingProgressDialog.updateProgressCounts(this.firstArg, this.secondArg, this.thirdArg, 1);
        }
    }
}
