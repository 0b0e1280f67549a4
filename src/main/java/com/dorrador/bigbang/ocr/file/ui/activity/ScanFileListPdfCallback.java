package com.dorrador.bigbang.ocr.file.ui.activity;

import com.dorrador.bigbang.ocr.file.utils.PdfCallback;
import com.dorrador.bigbang.ocr.file.viewmodel.ScanFileListViewModel;

/**
 * PDF creation for sharing from the scan file list: shareLive carries the loading state, and the
 * finished PDF's path goes to exportLive, which hands it to the share handler.
 */
public final class ScanFileListPdfCallback implements PdfCallback {
    public final ScanFileListViewModel viewModel;

    public ScanFileListPdfCallback(ScanFileListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onStart() {
        viewModel.shareLive.postValue(true);
    }

    @Override
    public void onProgress2(int current, int total) {
    }

    @Override
    public void onComplete(String result) {
        viewModel.shareLive.postValue(false);
        viewModel.exportLive.postValue(result);
    }

    @Override
    public void onError(String msg) {
        viewModel.shareLive.postValue(false);
    }
}
