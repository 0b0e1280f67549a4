/*
 * Runs a per-file logicManager operation over a list of ScanFiles for an A4AdjustViewModel. Action
 * 0 calls releaseTop on each file. Any other action calls completeTask on each file and then posts
 * the whole list to savedFilesLive, so observers receive it only after every file is completed.
 */
package com.dorrador.bigbang.ocr.file.viewmodel;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.List;

public final class ScanFileBatchRunnable implements Runnable {
    public final A4AdjustViewModel viewModel;
    public final List       files;
    public final int        action;

    public ScanFileBatchRunnable(A4AdjustViewModel viewModel, List files, int action) {
        this.action = action;
        this.viewModel = viewModel;
        this.files = files;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                A4AdjustViewModel viewModel = this.viewModel;
                for (Object obj : this.files) {
                    viewModel.logicManager.releaseTop((ScanFile) obj);
                }
                break;
            }
            default: {
                A4AdjustViewModel viewModel = this.viewModel;
                List files = this.files;
                for (Object obj : files) {
                    viewModel.logicManager.completeTask((ScanFile) obj);
                }
                viewModel.savedFilesLive.postValue(files);
                break;
            }
        }
    }
}
