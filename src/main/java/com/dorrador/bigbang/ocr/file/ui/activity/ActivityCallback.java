/*
 * Routes callbacks from dialogs, tasks, keyboard, download and payment listeners to the screen
 * that owns them, using one class whose integer `type` picks both how `target` is cast and which
 * action runs. Each instance serves a single role, so the `type` given to the constructor must
 * match the concrete class of `target` for the methods that role receives; a mismatch throws
 * ClassCastException on the cast. Page-adding calls report an event and then insert pictures into
 * the owning activity's list. Completion calls open the scan list's editor in a mode chosen by
 * `type`. Download calls cancel the cloud request and close the download dialog.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.app.Activity;

import com.dorrador.bigbang.ocr.cloud_api.ICloudApi;
import com.dorrador.bigbang.ocr.common.base.manager.ActivityStackManager;
import com.dorrador.bigbang.ocr.common.utils.KeyboardListener;
import com.dorrador.bigbang.ocr.common.utils.StatusListener;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.ui.presenter.ColorAdjustPresenter;
import com.dorrador.bigbang.ocr.file.views.FreeCountView;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Action;

import file.ui.dialog.ActionCallback;
import app.tasks.CancelCallback;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import payment.ChangeCallback;
import app.imaging2.ScanImageProcessor;

/**
 * Any interface method can be called on any instance, but only the branch matching `type` casts
 * `target` correctly; for example `new ActivityCallback(controller, 14)` works only for
 * `onComplete`, whose default branch expects a ScanFileListController.
 */
public final class ActivityCallback implements CancelCallback, ChangeCallback, KeyboardListener, StatusListener, CompletionCallback, Action, ActionCallback {
    /**
     * Codes used by the branches are 0, 1, 4, 6, 9 to 13 and 16; any other value falls into each
     * method's default branch.
     */
    public final int type;
    /**
     * Stored as Object and cast on every call, so no method keeps a typed reference.
     */
    public final Object target;

    public ActivityCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Inserts after the last page by passing index `size - 1`; with 5 pages the new pictures go
     * after index 4. Every type other than 0, 1 and 16 takes the default branch and is treated as
     * a WordTransformActivityListener.
     */
    public void onAddAtLast() {
        switch (this.type) {
            case 0:
                // The event is reported before the append, so it is recorded even if the append
                // throws.
                VCodeTracker.INSTANCE.reportFileWithExtras("add_at_last", ((A4AdjustActionHandler) this.target).activity.buildPageParams());
                A4AdjustActivity a4AdjustActivity = ((A4AdjustActionHandler) this.target).activity;
                A4AdjustActivity.appendPhotos(a4AdjustActivity, a4AdjustActivity.fileList.size2() - 1);
                return;
            case 1:
                VCodeTracker.INSTANCE.reportFileWithExtras("add_at_last", ((ColorAdjustCallbacks) this.target).activity.buildPageParams());
                ColorAdjustActivity colorAdjustActivity = ((ColorAdjustCallbacks) this.target).activity;
                ColorAdjustActivity.appendPictures(colorAdjustActivity, colorAdjustActivity.scanFiles.size() - 1);
                return;
            case 16:
                // Type 16 reports through `reportPageBtnWithExtras` with `getReportParams`, unlike
                // the other branches, and calls `appendPictures` on the instance instead of a
                // static helper.
                VCodeTracker.INSTANCE.reportPageBtnWithExtras("add_at_last", ((TextRecognitionResultListener) this.target).activity.getReportParams());
                TextRecognitionResultEditActivity textRecognitionResultEditActivity = ((TextRecognitionResultListener) this.target).activity;
                textRecognitionResultEditActivity.appendPictures(textRecognitionResultEditActivity.scanFiles.size() - 1);
                return;
            default:
                VCodeTracker.INSTANCE.reportFileWithExtras("add_at_last", ((WordTransformActivityListener) this.target).activity.buildReportParams());
                WordTransformActivity wordTransformActivity = ((WordTransformActivityListener) this.target).activity;
                WordTransformActivity.appendPictures(wordTransformActivity, wordTransformActivity.scanFiles.size() - 1);
                return;
        }
    }

    /**
     * Same dispatch as `onAddAtLast`, but the insertion index is the page currently shown rather
     * than the last one.
     */
    public void onAddAfterThis() {
        switch (this.type) {
            case 0:
                VCodeTracker.INSTANCE.reportFileWithExtras("add_after_this", ((A4AdjustActionHandler) this.target).activity.buildPageParams());
                A4AdjustActivity a4AdjustActivity = ((A4AdjustActionHandler) this.target).activity;
                A4AdjustActivity.appendPhotos(a4AdjustActivity, a4AdjustActivity.getCurrentPosition());
                return;
            case 1:
                VCodeTracker.INSTANCE.reportFileWithExtras("add_after_this", ((ColorAdjustCallbacks) this.target).activity.buildPageParams());
                ColorAdjustActivity colorAdjustActivity = ((ColorAdjustCallbacks) this.target).activity;
                ColorAdjustActivity.appendPictures(colorAdjustActivity, colorAdjustActivity.getCurrentPosition());
                return;
            case 16:
                VCodeTracker.INSTANCE.reportPageBtnWithExtras("add_after_this", ((TextRecognitionResultListener) this.target).activity.getReportParams());
                TextRecognitionResultEditActivity textRecognitionResultEditActivity = ((TextRecognitionResultListener) this.target).activity;
                textRecognitionResultEditActivity.appendPictures(textRecognitionResultEditActivity.getCurrentPosition());
                return;
            default:
                VCodeTracker.INSTANCE.reportFileWithExtras("add_after_this", ((WordTransformActivityListener) this.target).activity.buildReportParams());
                WordTransformActivity wordTransformActivity = ((WordTransformActivityListener) this.target).activity;
                WordTransformActivity.appendPictures(wordTransformActivity, wordTransformActivity.getCurrentPosition());
                return;
        }
    }

    /** The continue-add dialog's "add after this page" button. */
    @Override
    public void confirm() {
        // Confirm maps to "after this page" and cancel maps to "at the end", so both dialog
        // buttons add pictures and neither button merely closes the dialog.
        onAddAfterThis();
    }

    /** The continue-add dialog's "add at the end" button. */
    @Override
    public void cancel() {
        onAddAtLast();
    }

    /**
     * `z` is the new checked state. Only a true value refreshes a free-count view, with 5 for the
     * correction screen and 8 for the old-picture screen.
     */
    @Override
    public void onChanged(boolean z) {
        switch (this.type) {
            case 4:
                CorrectionActivity correctionActivity = (CorrectionActivity) this.target;
                if (z) {
                    // The correction screen's view may be null and is skipped in that case; the
                    // default branch calls `refreshCount` without such a check.
                    FreeCountView view = correctionActivity.freeCountView;
                    if (view != null) {
                        view.refreshCount(5);
                    }
                }
                return;
            default:
                OldPicResultActivity oldPicResultActivity = (OldPicResultActivity) this.target;
                // The flag is stored on every call, so unchecking clears it even though no count
                // refresh follows.
                oldPicResultActivity.moduleChecked = z;
                if (z) {
                    oldPicResultActivity.freeCountView.refreshCount(8);
                    return;
                }
                return;
        }
    }

    /**
     * Leaves the word-task flow. It stores null under the "scan/main" list key, closes the scanner
     * screen through its service, removes WordTransformActivity from the stack, and finally
     * finishes its own activity.
     */
    @Override
    public void run() {
        Activity activity = (WordTaskActivity) this.target;
        ScanFileListTransManager.INSTANCE.putDataList("scan/main", null);
        ScanImageProcessor scannerModuleApi = ServiceManager.get(ScanImageProcessor.class);
        // The scanner call is skipped when ServiceManager returns no implementation.
        if (scannerModuleApi != null) {
            scannerModuleApi.FinishScannerActivity();
        }
        ActivityStackManager.getInstance().finishActivity(WordTransformActivity.class);
        activity.finish();
    }

    /**
     * Sets the presenter's `isPending` and the activity's `loadCancelled` before dismissing the
     * confirm dialog and hiding the loading view.
     */
    @Override
    public void onCancel() {
        ((ColorAdjustPresenter) ((ColorAdjustActivity) ((UiUpdateRunnable2) this.target).activity).presenter).isPending = true;
        ((ColorAdjustActivity) ((UiUpdateRunnable2) this.target).activity).loadCancelled = true;
        ((ColorAdjustActivity) ((UiUpdateRunnable2) this.target).activity).confirmDialog.dismiss();
        ((ColorAdjustActivity) ((UiUpdateRunnable2) this.target).activity).hideLoading();
    }

    @Override
    public void onComplete() {
        // Opens the scan list's editor in a mode chosen by `type`: 9 uses null, 11 "recognize", 12
        // "table", 13 "signature", and the default (14 as created by ScanFileListController)
        // "ai_erase". Type 10 opens the recognition result page instead.
        switch (this.type) {
            case 9:
                ((ScanFileListRunnable) this.target).activity.openEditor(null);
                return;
            case 10: {
                // For type 10 the target is the list's ActionRunnable: its target is the
                // ScanFileListActivity, its code the page and its payload the recognition type.
                ActionRunnable resultTask = (ActionRunnable) this.target;
                ScanFileListActivity resultActivity = (ScanFileListActivity) resultTask.target;
                resultActivity.openRecognitionPage(resultTask.code, "text_recognition_result_edit_activity", (String) resultTask.payload, true);
                ScanFileListActivity.reportRecognizeClick(resultActivity, (String) resultTask.payload);
                return;
            }
            case 11: {
                ScanFileListActivity activity = ((ScanFileActionRunnable) this.target).host.activity;
                activity.openEditor("recognize");
                return;
            }
            case 12: {
                ScanFileListActivity activity = ((ScanFileActionRunnable) this.target).host.activity;
                activity.openEditor("table");
                return;
            }
            case 13:
                ((ScanFileActionRunnable) this.target).host.activity.openEditor("signature");
                return;
            default:
                ((ScanFileListController) this.target).activity.openEditor("ai_erase");
                return;
        }
    }

    /**
     * Stores the height on the JS bridge when one exists, then calls two page functions; a height
     * of 600 produces "javascript:getSoftKeyboardHeight(600)".
     */
    @Override
    public void onKeyboardShown(int i) {
        DocReadingWebBridge jsBridge = ((DocReadingActivity) this.target).jsBridge;
        if (jsBridge != null) {
            jsBridge.softKeyboardHeight = i;
        }
        ((DocReadingActivity) this.target).systemWebView.loadUrl("javascript:keyBoardShow()");
        new StringBuilder("javascript:getSoftKeyboardHeight(").append(i).append(")");
        ((DocReadingActivity) this.target).systemWebView.loadUrl("javascript:getSoftKeyboardHeight(" + i + ")");
    }

    /**
     * Passes the received height to the bridge as well, then calls only the page's hide function.
     */
    @Override
    public void onKeyboardHidden(int i) {
        DocReadingWebBridge jsBridge = ((DocReadingActivity) this.target).jsBridge;
        if (jsBridge != null) {
            jsBridge.softKeyboardHeight = i;
        }
        ((DocReadingActivity) this.target).systemWebView.loadUrl("javascript:keyBoardHide()");
    }

    /**
     * Type 6 belongs to a FileChooseDownloadListener; every other type is a FileTaskCallback whose
     * activity is cast to SearchActivity. Both paths cancel the cloud download before closing the
     * dialog.
     */
    @Override
    public void onStart() {
        int i = this.type;
        if (i != 6) {
            ((ICloudApi) ServiceManager.get(ICloudApi.class)).cancelDownloadRequest();
            ((SearchActivity) ((FileTaskCallback) this.target).activity).downloadDialog.dismiss();
            return;
        }
        ((ICloudApi) ServiceManager.get(ICloudApi.class)).cancelDownloadRequest();
        ((FileChooseDownloadListener) this.target).activity.downloadDialog.dismiss();
    }

    /**
     * Unlike `onStart`, this only closes the dialog and leaves any cloud download request running.
     */
    @Override
    public void onStop() {
        int i = this.type;
        if (i != 6) {
            ((SearchActivity) ((FileTaskCallback) this.target).activity).downloadDialog.dismiss();
            return;
        }
        ((FileChooseDownloadListener) this.target).activity.downloadDialog.dismiss();
    }
}
