/*
 * Handles the click on the repair-photo hint: it records that the hint was seen, then opens the
 * album when built with true or starts the camera otherwise.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.view.View;

import app.settings.MultiTargetHandler;

public final class RepairModelClickListener implements View.OnClickListener {
    public final ScannerActivity activity;
    public final Boolean isRepairMode;

    public RepairModelClickListener(ScannerActivity _instance, Boolean flag) {
        activity = _instance;
        isRepairMode = flag;
    }

    @Override
    public final void onClick(View view) {
        ScannerActivity activity = this.activity;
        MultiTargetHandler.sInstance.putBoolean("isRepairPhotoModelHint", true);
        // The Boolean is unboxed here, so it must not be null.
        if (isRepairMode) {
            activity.onAlbumClick();
        } else {
            activity.startCameraIfGranted();
        }
    }
}
