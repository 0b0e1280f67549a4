/*
 * Publishes progress for an A4AdjustViewModel and must run on the main thread, because
 * progressLive and successLiveData are set with setValue. Actions 0 and 2 report the current count
 * against total, and once the count reaches total they mark progress finished and show the saving
 * message. Action 1 and any other value clear loading and report progress as finished.
 */
package com.dorrador.bigbang.ocr.file.viewmodel;

import com.dorrador.bigbang.ocr.common.base.bean.ProgressBean;
import com.dorrador.bigbang.ocr.resource.R;

import java.util.concurrent.atomic.AtomicInteger;

public final class ProgressUpdateRunnable implements Runnable {
    public final A4AdjustViewModel viewModel;
    public final AtomicInteger  count;
    /**
     * Target count; the AtomicInteger is shared with the producer, so each run reads its current
     * value.
     */
    public final int        total;
    public final int        action;

    public ProgressUpdateRunnable(A4AdjustViewModel viewModel, AtomicInteger count, int total, int action) {
        this.action = action;
        this.viewModel = viewModel;
        this.count = count;
        this.total = total;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                // Example: a count of 3 of 3 posts a finished ProgressBean and the saving text,
                // while 2 of 3 posts one with the in-progress flag true.
                if (this.count.get() >= this.total) {
                    this.viewModel.progressLive.setValue(new ProgressBean(this.count.get(), this.total, false));
                    this.viewModel.successLiveData.setValue(this.viewModel.appContext.getString(R.string.saving));
                } else {
                    this.viewModel.progressLive.setValue(new ProgressBean(this.count.get(), this.total, true));
                }
                break;
            }
            case 1: {
                this.viewModel.loadingLiveData.postValue(false);
                this.viewModel.progressLive.setValue(new ProgressBean(this.count.get(), this.total, false));
                break;
            }
            case 2: {
                if (this.count.get() >= this.total) {
                    this.viewModel.progressLive.setValue(new ProgressBean(this.count.get(), this.total, false));
                    this.viewModel.successLiveData.setValue(this.viewModel.appContext.getString(R.string.saving));
                } else {
                    this.viewModel.progressLive.setValue(new ProgressBean(this.count.get(), this.total, true));
                }
                break;
            }
            default: {
                this.viewModel.loadingLiveData.postValue(false);
                this.viewModel.progressLive.setValue(new ProgressBean(this.count.get(), this.total, false));
                break;
            }
        }
    }
}
