/*
 * Completion callback for removing one ScanFile from the scanner. It clears cached append bitmaps,
 * drops the file from the photo list and refreshes the buttons. It then either finishes the
 * activity or refreshes the scan mode state.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;

import app.rx.SimpleObserver;

public final class ScannerRemoveFileTask extends SimpleObserver {
    public final ScannerActivity activity;
    public final ScanFile file;

    public ScannerRemoveFileTask(ScannerActivity scannerActivity, ScanFile scanFile) {
        this.activity = scannerActivity;
        this.file = scanFile;
    }

    @Override
    public final void onCompleted() {
        ScannerActivity scannerActivity = this.activity;
        // Cached bitmaps are cleared only for append-type scans.
        if (scannerActivity.isAppendType()) {
            ArrayList arrayList = scannerActivity.cachedBitmapList;
            if (arrayList != null) {
                arrayList.clear();
            }
        }
        ArrayList arrayList2 = scannerActivity.allPhotoList;
        // The size is checked before removal, so a list that holds only this file still runs these
        // steps and ends up empty.
        if (arrayList2 != null && arrayList2.size() > 0) {
            scannerActivity.cropSingleView.cancelCrop();
            scannerActivity.allPhotoList.remove(this.file);
            scannerActivity.refreshCompleteButton();
            scannerActivity.refreshMenuState();
        }
        // finishOnResult decides whether a removal closes the scanner or keeps it open in its
        // refreshed mode.
        if (scannerActivity.finishOnResult) {
            scannerActivity.finish();
        } else {
            scannerActivity.refreshScanModeState();
        }
    }
}
