/*
 * A Glide target that receives the loaded crop picture and hands it to the activity's single-page
 * crop view. It passes along the corner points serialized to JSON and the last entry of
 * cachedBitmapList. Before showing the crop view it decides whether the crop starts from
 * auto-detected bounds, marks the presenter as analyzing, hides the camera preview and switches to
 * a light status bar. Clearing the load hides the crop view again.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.view.View;
import app.settings.MultiTargetHandler;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.JsonUtils;
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2;
import com.dorrador.bigbang.ocr.file.bean.PointList;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.scan.presenter.ScannerPresenter;

import detect.DocumentDetectState;
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs;

import java.util.ArrayList;

public final class CropPictureTarget extends CustomTarget<Drawable> {

    /**
     * Corner points for the crop; when null, the crop view is still shown but receives no picture.
     */
    private final PointList points;

    private final ScannerActivity activity;

    public CropPictureTarget(ScannerActivity scannerActivity, PointList pointList) {
        super();
        this.activity = scannerActivity;
        this.points = pointList;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        activity.cropSingleView.hide();
    }

    @Override
    public final void onResourceReady(Drawable obj, Transition<? super Drawable> transition) {
        Drawable drawable = (Drawable) obj;
        ScannerActivity scannerActivity = activity;
        ArrayList<ScanFile> arrayList = scannerActivity.allPhotoList;
        // d ends up true for photo repair, for table mode, for word-transform mode when bit 0x10
        // of the stored "key_vcode_photo_source" int is set, or when document detection is
        // disabled. Paper erasure mode always leaves it false.
        boolean d = false;
        // With no captured photos (null or empty list) the loaded drawable is ignored and nothing
        // on screen changes.
        if (arrayList != null && arrayList.size() > 0) {
            if (scannerActivity.isPhotoRepairMode()) {
                d = true;
            } else if (!scannerActivity.isPaperErasureMode()) {
                if ("table".equals(scannerActivity.docMode)) {
                    d = true;
                } else if (scannerActivity.isTransformWordMode()
                        && (((MMKV) MultiTargetHandler.sInstance.target).decodeInt("key_vcode_photo_source", 0) & 0x10) > 0) {
                    d = true;
                } else {
                    d = !DocumentDetectState.isEnabled();
                }
            }
            scannerActivity.runOnUiThread(new ScannerUiRunnable(scannerActivity, 9));
            ((ScannerPresenter) scannerActivity.presenter).analyzing = true;
            ViewUtils2.setVisibility(View.GONE, scannerActivity.ivPreview);
            AppUtils2.setLightStatusBar(scannerActivity);
            scannerActivity.cropSingleView.show();
            PointList t = this.points;
            if (t != null) {
                // Reads the last element of cachedBitmapList, so that list must hold at least one
                // entry whenever points are non-null here.
                scannerActivity.cropSingleView.setCropPicture(drawable, d, JsonUtils.gson.toJson(t), (ScanFile) scannerActivity.cachedBitmapList.get(scannerActivity.cachedBitmapList.size() - 1));
            }
        }
    }
}
