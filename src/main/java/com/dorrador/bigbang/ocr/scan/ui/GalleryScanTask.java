/*
 * Finishes a gallery scan on the scanner activity: it closes the recognizing dialog on the UI
 * thread, routes the scanned files to handlePhotoResult according to the text, crop and table
 * flags and the activity's document mode, then reports one recognition outcome per file with
 * timings. Every value it branches on, other than its own constructor arguments, is read from the
 * activity's fields at run time.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.view.View;

import com.dorrador.bigbang.ocr.algoLibs.manager.RecognitionNetUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.FileModule;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.resource.R;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.common.AppServices;
import app.helpers.StickerHelper;
import app.log2.Logger;
import app.settings.MultiTargetHandler;
import payment.PayService;

import java.util.ArrayList;
import java.util.Iterator;

public final class GalleryScanTask implements Runnable{

    public final ScannerActivity activity;
    public final String resultTag;
    public final boolean textMode;
    public final ArrayList scanFiles;
    public final String sourceTag;
    public final boolean tableMode;
    public final boolean syncFailed;
    public final boolean timed;

    public GalleryScanTask(ScannerActivity activity, String resultTag, boolean textMode, ArrayList scanFiles, String sourceTag, boolean tableMode, boolean syncFailed, boolean timed) {
        this.activity = activity;
        this.resultTag = resultTag;
        this.textMode = textMode;
        this.scanFiles = scanFiles;
        this.sourceTag = sourceTag;
        this.tableMode = tableMode;
        this.syncFailed = syncFailed;
        this.timed = timed;
    }

    @Override
    public final void run() {
        ScannerActivity activity = this.activity;
        // Posted first, action 8 dismisses the dialog held in cardSizeSpec if it is showing,
        // whichever branch follows.
        activity.runOnUiThread(new ScannerActionRunnable(activity, 8));
        String resultTag = this.resultTag;
        boolean textMode = this.textMode;
        ArrayList scanFiles = this.scanFiles;
        String sourceTag =this.sourceTag;
        // Text mode first clears the pay count flag, then records module usage with code 11 for
        // table documents and 2 otherwise, but only when a pay service exists.
        if (textMode) {
            activity.isCardFrameChecked = false;
            FileModule m = ServiceManager.get(FileModule.class);
            PayService payService = ServiceManager.get(PayService.class);
            if (payService != null) {
                MultiTargetHandler.sInstance.putBoolean("Pay_is_add_count_in_recognize_or_table", false);
                payService.addModuleUsageWithCallBack("table".equals(activity.docMode) ? 11 : 2, new StickerHelper());
            }
            // A table document or a retake from table recognition closes the text recognition
            // screen; others close the table one. Only a single-photo retake with no capture in
            // progress swaps the source tag for type_retake, and every path opens the result
            // editor.
            if ("table".equals(activity.docMode) || "retake_from_activity_table_recognition_on_text".equals(activity.docId)) {
                m.finishTextRecognitionActivity();
                activity.handlePhotoResult(sourceTag, "text_recognition_result_edit_activity", scanFiles);
            } else {
                m.finishTableRecognitionActivity();
                if (!activity.isSinglePhotoMode || activity.isCapturing) {
                    activity.handlePhotoResult(sourceTag, "text_recognition_result_edit_activity", scanFiles);
                } else if ("type_retake".equals(activity.retakeType)) {
                    activity.handlePhotoResult("type_retake", "text_recognition_result_edit_activity", scanFiles);
                } else {
                    activity.handlePhotoResult(sourceTag, "text_recognition_result_edit_activity", scanFiles);
                }
            }
        } else if (activity.isCropping) {
            activity.isCropping = false;
        } else {
            boolean syncFailed = this.syncFailed;
            // Table mode records usage the same way but routes files only for a table document or
            // a table-side retake.
            if (tableMode) {
                String tag = Logger.lineSeparator;
                FileModule m = ServiceManager.get(FileModule.class);
                PayService payService = ServiceManager.get(PayService.class);
                if (payService != null) {
                    MultiTargetHandler.sInstance.putBoolean("Pay_is_add_count_in_recognize_or_table", false);
                    payService.addModuleUsageWithCallBack("table".equals(activity.docMode) ? 11 : 2, new AppServices());
                }
                if ("table".equals(activity.docMode) || "retake_from_activity_table_recognition_on_text".equals(activity.docId)) {
                    m.finishTextRecognitionActivity();
                    activity.handlePhotoResult(sourceTag, "text_recognition_result_edit_activity", scanFiles);
                }
            } else if (!syncFailed) {
                resultTag = activity.getString(R.string.sync_error_tip);
                ToastUtils.showToast(activity.getString(R.string.sync_error_tip));
            }

            if (!syncFailed) {
                activity.resetThumbnail("finish");
            } else {
                // When syncFailed is true the thumbnail resets with need login, except while the
                // single crop view is visible.
                if (activity.cropSingleView == null || activity.cropSingleView.getVisibility() != View.VISIBLE) {
                    activity.resetThumbnail("need login");
                }
            }
        }
        String docMode = activity.docMode;
        // With timed set, now 5000, request start 2000 and client cost 800 give a localTcpCost of
        // 2200 ms; otherwise it stays 0.
        long cost = System.currentTimeMillis() - activity.lastPhotoTime;
        long localTcpCost = 0;
        if (timed) {
            localTcpCost = System.currentTimeMillis() - RecognitionNetUtils.getInstance().requestStartTime - RecognitionNetUtils.getInstance().clientDealCostTime;
        }

        // An empty list reports nothing; each report passes a count of 1 and the task's own text
        // flag.
        Iterator iterator = scanFiles.iterator();
        while (iterator.hasNext()) {
            ScanFile scanFile = (ScanFile) iterator.next();
            VCodeTracker.INSTANCE.reportRecognizeOutcome(this.textMode, resultTag, docMode, String.valueOf(1), String.valueOf(cost), String.valueOf(localTcpCost), scanFile.getImageId());
        }
    }
}
