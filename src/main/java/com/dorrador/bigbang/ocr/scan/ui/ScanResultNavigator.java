/*
 * Runs on the UI thread once scan processing completes and opens the "file" host route at the
 * given path with the processed files. It first hides loading and disables the shutter, then works
 * out whether the result counts as a single photo. It stores the file list in
 * ScanFileListTransManager under the route path and sends the scanner's retake, card, append and
 * specification state as extras. The opened screen's result returns through ScanResultCallback,
 * and ScannerItemAction (kind 2) runs as the after-action.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import app.settings.MultiTargetHandler;
import android.content.Intent;
import android.os.Parcelable;

import com.dorrador.bigbang.ocr.common.net.uploader.DrawUtils;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.SpecificationBean;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.dorrador.bigbang.ocr.file.views.CropSingleView;
import com.dorrador.bigbang.ocr.scan.presenter.ScannerPresenter;
import com.xiaojinzi.component.impl.Navigator;
import com.xiaojinzi.component.impl.Router;

import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs;

import java.util.ArrayList;

public final class ScanResultNavigator implements Runnable {

    /**
     * Processed scan files; handed over through ScanFileListTransManager and also given to the
     * after-action.
     */
    private final ArrayList files;

    private final String type;
    /**
     * Route path on the "file" host, and also the key under which the file list is stored for the
     * next screen.
     */
    private final String path;

    private final ScannerActivity activity;

    public ScanResultNavigator(ScannerActivity scannerActivity, ArrayList files, String path, String type) {
        this.activity = scannerActivity;
        this.files = files;
        this.type = type;
        this.path = path;
    }

    @Override
    public final void run() {
        ScannerActivity scannerActivity = activity;
        scannerActivity.hideLoading();
        int cropMoveTimes = 0;
        scannerActivity.setShootEnabled(false);
        // Append mode turns off auto-play for the current card type, e.g. key "git_auto_play3"
        // when cardType is 3. Paper erasure mode instead resets the presenter's scan requests.
        if (scannerActivity.isAppendMode) {
            int cardType = scannerActivity.cardType;
            MultiTargetHandler.sInstance.putBoolean("git_auto_play" + cardType, false);
        } else if (scannerActivity.isPaperErasureMode()) {
            ((ScannerPresenter) scannerActivity.presenter).resetScanRequests();
        }
        // Starts from the activity's single-photo flag. In doc_scan, recognize or transform_word
        // mode (or signature while isCapturing2), and when finishing on result or isCapturing2, it
        // becomes true only if exactly one file was produced. Signature mode with finishOnResult
        // or isCounting then forces it to false, overriding that rule.
        boolean isSingle = scannerActivity.isSinglePhotoMode;
        ArrayList arrayList = this.files;
        String docMode = scannerActivity.docMode;
        if ((scannerActivity.finishOnResult || scannerActivity.isCapturing2) && (("doc_scan".equals(docMode) || "recognize".equals(docMode)) || "transform_word".equals(docMode) || ("signature".equals(docMode) && scannerActivity.isCapturing2))) {
            isSingle = arrayList.size() == 1;
        }
        if ("signature".equals(docMode) && (scannerActivity.finishOnResult || scannerActivity.isCounting)) {
            isSingle = false;
        }
        arrayList.size();

        // Navigation is skipped only when isCropping is set in recognize mode, which
        // ScannerCallback's cancel mode 1 does; every other case opens the file screen.
        if (!scannerActivity.isCropping || !"recognize".equals(scannerActivity.docMode)) {
            if (scannerActivity.isRetakeType()) {
                // Each navigation in a retake-type session increments the shared DrawUtils retry
                // counter.
                DrawUtils.retryCount = DrawUtils.retryCount + 1;
            }
            // The flashlight preference and its icon are both switched off before leaving the
            // camera screen.
            MultiTargetHandler.sInstance.putBoolean("flashlight", false);
            scannerActivity.ivFlashlight.setImageResource(R.drawable.svg_flashlight_off);
            // Stored before forwarding, under the same path string the route uses.
            ScanFileListTransManager.INSTANCE.putDataList(this.path, arrayList);
            Navigator m = Router.with(scannerActivity).host("file").path(this.path);
            // retake_pos carries completedCount only for the "type_retake" retake type and 0
            // otherwise. A missing currentScanFile is sent as a new empty ScanFile, so the
            // "retake" extra is never null.
            m.putInt("retake_pos", "type_retake".equals(scannerActivity.retakeType) ? scannerActivity.completedCount : 0).putString("retake_from", scannerActivity.docId).putParcelable("retake", scannerActivity.currentScanFile == null ? new ScanFile() : scannerActivity.currentScanFile).putString("type", this.type).putString("document_type", scannerActivity.docMode).putInt("card_type", scannerActivity.cardType).putInt("number_of_photos_allowed", scannerActivity.maxPhotoCount).putInt("append_index", scannerActivity.appendIndex).putBoolean("is_single_photo_from_scan", isSingle).putString("from_activity_path", scannerActivity.currentFolderName);
            CropSingleView cropSingleView = scannerActivity.cropSingleView;
            if (cropSingleView != null) {
                // Number of times the crop view was moved, sent as crop_pic_t; stays 0 when the
                // crop view is null.
                cropMoveTimes = cropSingleView.getCropPhotoViewMoveTimes();
            }
            // specificationList is read at cardIndex
            // only in ID photo mode. Other modes send an empty SpecificationBean.
            m.putInt("crop_pic_t", cropMoveTimes).putBoolean("card_retake_more", scannerActivity.isCardRetakeMore).putSerializable("card_retake_more_source", scannerActivity.retakeSourceFiles == null ? new ArrayList<>() : scannerActivity.retakeSourceFiles).addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putBoolean("is_home_file_import", scannerActivity.isCounting).putParcelable("specification_source", scannerActivity.isIdPhotoType() ? (Parcelable) scannerActivity.specificationList.get(scannerActivity.cardIndex) : new SpecificationBean()).requestCodeRandom().afterAction(new ScannerItemAction(scannerActivity, arrayList, 2)).forwardForResult(new ScanResultCallback(scannerActivity));
        }
    }
}
