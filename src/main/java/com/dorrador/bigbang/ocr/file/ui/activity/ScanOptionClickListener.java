/*
 * Handles the two signing entries on the A4 adjust screen. Index 0 reports "scan_sign" and
 * forwards to scan/shoot with no extras. Any other index reports "import_sign" and sets up the
 * photo picker for one photo.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;

import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.xiaojinzi.component.impl.Router;

import photos.PhotoPickerConfig;
import photopicker.PhotoPickerHelper;

public final class ScanOptionClickListener implements View.OnClickListener {
    public final A4AdjustCallbacks owner;
    public final int caseIndex;

    public ScanOptionClickListener(A4AdjustCallbacks owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final void onClick(View p) {
        switch (caseIndex) {
            case 0:
                VCodeTracker scanTracker = VCodeTracker.INSTANCE;
                int scanFlag = A4AdjustActivity.DEFAULT_FLAG;
                A4AdjustActivity activity = owner.activity;
                scanTracker.reportFileWithExtras("scan_sign", activity.buildPageParams());
                Router.with(activity).hostAndPath("scan/shoot").forward();
                break;
            default:
                VCodeTracker importTracker = VCodeTracker.INSTANCE;
                int importFlag = A4AdjustActivity.DEFAULT_FLAG;
                A4AdjustActivity activity2 = owner.activity;
                importTracker.reportFileWithExtras("import_sign", activity2.buildPageParams());
                // The builder is created with the activity and the picker engine before the static
                // options are written.
                com.huantansheng.easyphotos.Builder.b_2 builder = com.huantansheng.easyphotos.Builder.b_2.c(activity2,
                        PhotoPickerHelper.getEngine());
                // PhotoPickerConfig fields are static, so these values stay in place for any later
                // picker use until something writes them again. Here they allow one photo,
                // selected singly, with the camera, GIFs, videos and the puzzle menu hidden and
                // "original" preselected.
                PhotoPickerConfig.count = 1;
                PhotoPickerConfig.showCamera = false;
                PhotoPickerConfig.showGif = false;
                PhotoPickerConfig.showVideo = false;
                PhotoPickerConfig.showPuzzleMenu = false;
                PhotoPickerConfig.fileDirName = "CynoDex";
                PhotoPickerConfig.originalChecked = true;
                PhotoPickerConfig.singleSelect = true;
                // The options above must be set before this call on the builder, which receives
                // 100.
                builder.f(100);
        }
    }
}
