/*
 * Shows a result message for an A4AdjustViewModel, chosen by action. Actions 0 and 2 post the
 * filter error text to messageLive with postValue. Action 1 and any other value set the saving
 * text on successLiveData with setValue, which needs the main thread, so ColorFilterRunnable posts
 * these through runOnUiThread.
 */
package com.dorrador.bigbang.ocr.file.viewmodel;

import com.dorrador.bigbang.ocr.resource.R;

public final class ToastMessageRunnable implements Runnable {
    public final A4AdjustViewModel viewModel;
    public final int        action;

    public ToastMessageRunnable(A4AdjustViewModel messageHandler, int i) {
        this.action = i;
        this.viewModel = messageHandler;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                this.viewModel.messageLive.postValue(this.viewModel.appContext.getString(R.string.filter_error_2));
                break;
            }
            case 1: {
                this.viewModel.successLiveData.setValue(this.viewModel.appContext.getString(R.string.saving));
                break;
            }
            case 2: {
                this.viewModel.messageLive.postValue(this.viewModel.appContext.getString(R.string.filter_error_2));
                break;
            }
            default: {
                this.viewModel.successLiveData.setValue(this.viewModel.appContext.getString(R.string.saving));
                break;
            }
        }
    }
}
