/*
 * Handles the back and next buttons on ScannerActivity's crop screen. Back discards the preview,
 * saves, leaves crop mode and restarts the camera. Next compares the crop corners now on the view
 * with those stored on the ScanFile. If nothing changed, it hands the whole photo list to the
 * presenter or moves on. Otherwise it re-crops only this file through a MultiTaskRunnable posted
 * to the scanner thread handler.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.graphics.Point;

import detect.DocumentDetectState;
import app.settings.MultiTargetHandler;
import app.transform.CropTransformation;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs;
import com.dorrador.bigbang.ocr.file.FileModule;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.presenter.MultiTaskRunnable;
import com.dorrador.bigbang.ocr.file.views.CropSingleView;
import com.dorrador.bigbang.ocr.scan.presenter.ScannerPresenter;
import com.xiaojinzi.component.impl.service.ServiceManager;
import app.thread.ScannerThreadHolder;

import java.util.ArrayList;

public final class ScannerCropListener implements CropSingleView.ICropListener {
    public final ScannerActivity activity;

    public ScannerCropListener(ScannerActivity scannerActivity) {
        this.activity = scannerActivity;
    }

    @Override
    public final void onBackClicked() {
        // Resets the photo source flag to 0 and recycles the preview bitmap before saving and
        // restarting the camera, so that bitmap cannot be drawn afterwards.
        MultiTargetHandler.sInstance.putInt("key_vcode_photo_source", 0);
        ScannerActivity scannerActivity = this.activity;
        BitmapUtils.recycleBitmap(scannerActivity.previewBitmap);
        scannerActivity.saveAndExit();
        scannerActivity.startCameraIfGranted();
        DocumentDetectState.isCropMode = false;
        // Append mode also refreshes the thumbnail with argument 1 and resets the camera guide for
        // the current card type and step.
        if (scannerActivity.isAppendMode) {
            scannerActivity.updateThumbnail(1);
            scannerActivity.surfaceview.setGuideType(scannerActivity.cardType, scannerActivity.getCurrentStep());
        }
        // Only doc_scan mode drops the scan-file caches. Every other mode returns and keeps them.
        if (!"doc_scan".equals(scannerActivity.docMode)) {
            return;
        }
        ServiceManager.get(FileModule.class).clearScanFileCaches();
    }

    @Override
    public final void onNextClicked() {
        ScannerActivity scannerActivity = this.activity;
        // Records when Next was pressed, even if the photo list is empty and nothing else happens.
        scannerActivity.countdownStartTime = System.currentTimeMillis();
        ArrayList arrayList = scannerActivity.allPhotoList;
        if (arrayList != null && arrayList.size() > 0) {
            ScanFile scanFile = scannerActivity.cropSingleView.getScanFile();
            // Both corner sets go through the presenter's parsePoints: the ones saved in the
            // ScanFile and the ones now on the crop view.
            Point[] storedPoints = ((ScannerPresenter) scannerActivity.presenter).parsePoints(scanFile.getCropCoords());
            boolean samePoints = CropTransformation.samePoints(
                    ((ScannerPresenter) scannerActivity.presenter).parsePoints(scannerActivity.cropSingleView.getCropPoints()),
                    storedPoints);
            boolean cropEdit = scanFile.isCropEdit();
            // needsRefresh stays true if a refresh was already pending or the crop view was
            // rotated. The result is written back to the activity.
            boolean needsRefresh = true;
            if (!scannerActivity.isNeedRefresh && !scannerActivity.cropSingleView.hasRotated()) {
                needsRefresh = false;
            }
            scannerActivity.isNeedRefresh = needsRefresh;
            // Shortcut taken when the corners match, no refresh is pending and the file is not
            // marked crop-edited. The existing crop is reused and nothing is re-cropped here.
            if (samePoints && !needsRefresh && !cropEdit) {
                if ("recognize".equals(scannerActivity.docMode) || "table".equals(scannerActivity.docMode)) {
                    // The folder becomes scan/main unless this is a retake started from
                    // scan_file_list_activity, which keeps its current folder.
                    if (!"type_retake".equals(scannerActivity.retakeType) ||
                            !"scan_file_list_activity".equals(scannerActivity.currentFolderName)) {
                        scannerActivity.currentFolderName = "scan/main";
                    }
                    scannerActivity.lastPhotoTime = System.currentTimeMillis();
                    scannerActivity.isCropping = false;
                    // A retake saves only appendFiles, with index -1, and returns before the
                    // completed-count logic runs.
                    if ("type_retake".equals(scannerActivity.retakeType)) {
                        ((ScannerPresenter) scannerActivity.presenter).cropAndSave(scannerActivity.appendFiles,
                                scannerActivity.docMode, scannerActivity.docId, "type_retake", -1);
                        return;
                    }
                    if (scannerActivity.isAppendType()) {
                        ArrayList appendFiles = scannerActivity.appendFiles;
                        // completedCount is the number of appended files, minus one when there are
                        // at least as many of them as photos. For example, 2 appended with 5
                        // photos gives 2, and 5 appended with 5 photos gives 4.
                        if (appendFiles != null && !appendFiles.isEmpty()) {
                            int size = scannerActivity.appendFiles.size();
                            if (size < arrayList.size()) {
                                scannerActivity.completedCount = size;
                            } else {
                                scannerActivity.completedCount = size - 1;
                            }
                        }
                    }
                    ((ScannerPresenter) scannerActivity.presenter).cropAndSave(arrayList, scannerActivity.docMode, scannerActivity.docId, "type_default", scannerActivity.appendIndex);
                    return;
                }
                // Outside recognize and table modes, photo-repair mode processes the whole list.
                // Every other mode goes straight to the next screen.
                if (scannerActivity.isPhotoRepairMode()) {
                    ((ScannerPresenter) scannerActivity.presenter).processScanFiles(arrayList);
                    return;
                }
                scannerActivity.jumpToNextAfterCrop();
                return;
            }
            // Changed corners, a rotation, a pending refresh or a crop-edit mark all lead here.
            // Both flags are reset before re-cropping.
            scannerActivity.lastPhotoTime = System.currentTimeMillis();
            scannerActivity.isNeedRefresh = false;
            scanFile.setCropEdit(false);
            // The files, crop points and bitmaps lists run in parallel, each holding one entry for
            // this file. The bitmap is decoded from currentFilePath.
            ArrayList files = new ArrayList();
            files.add(scanFile);
            ArrayList cropPoints = new ArrayList();
            cropPoints.add(scannerActivity.cropSingleView.getCropPoints());
            ArrayList bitmaps = new ArrayList();
            bitmaps.add(BitmapUtils.decodeBitmapFile(scannerActivity.currentFilePath));
            ScannerPresenter presenter = (ScannerPresenter) scannerActivity.presenter;
            IBaseView view = presenter.view;
            // Loading UI appears only while the presenter still holds its view. Repair mode uses
            // updateLoadingState(true), and other modes use showLoading.
            if (view != null) {
                if (((ScannerActivity) view).isPhotoRepairMode()) {
                    ((ScannerActivity) presenter.view).updateLoadingState(true);
                } else {
                    ((ScannerActivity) presenter.view).showLoading();
                }
            }
            // Kind 11 selects the task's work. The runnable is kept on the presenter as
            // saveRunnable and posted to ScannerThreadHolder's handler.
            presenter.saveRunnable = new MultiTaskRunnable(presenter, files, bitmaps, cropPoints, 11);
            ScannerThreadHolder.getHandler().post(presenter.saveRunnable);
        }
    }
}
