/*
 * Handles the successful result coming back from the file screen opened by ScanResultNavigator. It
 * always unlocks capture and restarts the camera. For oral correction, paper erasure and ID photo
 * modes it also empties the captured photo list, clears the preview image and resets the
 * presenter's pending callbacks and state, so the next shot starts with no earlier photos.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import com.xiaojinzi.component.bean.ActivityResult;
import com.xiaojinzi.component.impl.BiCallback;
import com.xiaojinzi.component.impl.RouterResult;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.scan.presenter.ScannerPresenter;

import java.io.IOException;
import java.util.ArrayList;

public final class ScanResultCallback extends BiCallback.BiCallbackAdapter {

    private final ScannerActivity activity;

    public ScanResultCallback(ScannerActivity scannerActivity) {
        super();
        this.activity = scannerActivity;
    }

    @Override
    public final void onSuccess(RouterResult routerResult, Object obj) {
        super.onSuccess(routerResult, (ActivityResult) obj);
        ScannerActivity scannerActivity = activity;
        // Runs on every successful return, whatever the mode, before the mode-specific cleanup
        // below.
        scannerActivity.isCaptureLocked = false;
        scannerActivity.startCameraIfGranted();
        if (scannerActivity.isOralCorrectionType() || scannerActivity.isPaperErasureMode() || scannerActivity.isIdPhotoType()) {
            ArrayList<ScanFile> arrayList = scannerActivity.allPhotoList;
            if (arrayList != null) {
                arrayList.clear();
            }
            scannerActivity.ivPreview.setImageBitmap(null);
            // Oral correction comes back with the presenter's cropped flag set to false; paper
            // erasure and ID photo modes come back with it set to true.
            boolean z = !scannerActivity.isOralCorrectionType();
            ScannerPresenter presenter = (ScannerPresenter) scannerActivity.presenter;
            presenter.cropped = z;
            ((ScannerPresenter) scannerActivity.presenter).clearPendingCallbacks();
            ((ScannerPresenter) scannerActivity.presenter).scheduleReset();
        }
    }
}
