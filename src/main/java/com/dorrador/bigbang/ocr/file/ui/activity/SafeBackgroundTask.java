/*
 * Mobile-data tip helper that wraps a pending task and reacts by kind to the tip's two outcomes,
 * onHide and onProceed. Kind 0 wraps a DispatchRunnable tied to ScanFileListActivity, kind 1 a
 * CropSyncRunnable whose presenter view is the text-recognition edit activity, and any other kind
 * a CloudDialogTask owned by ScannerPresenter. onHide hides the waiting UI, and onProceed copies
 * the wrapped task's fields into a new runnable posted on the main handler. The kind must match
 * the wrapped task's class or the casts fail.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import com.dorrador.bigbang.ocr.cloud.CloudDialogTask;
import com.dorrador.bigbang.ocr.scan.presenter.RecognizeUploadTask;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;
import com.dorrador.bigbang.ocr.file.ui.presenter.CropSyncRunnable;
import com.dorrador.bigbang.ocr.file.ui.presenter.PresenterTaskRunnable2;
import com.dorrador.bigbang.ocr.scan.presenter.ScannerPresenter;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActionRunnable;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

import java.util.ArrayList;

import app.share.dialog.DispatchRunnable;
import app.tasks.MobileDataTipHelper;
import app.app.tasks.SwitchRunnable;
import handler.MainHandler;

public final class SafeBackgroundTask extends MobileDataTipHelper {
    public final int kind;
    public final Runnable task;

    public SafeBackgroundTask(Runnable runnable, int kind) {
        super();
        this.kind = kind;
        this.task = runnable;
    }

    @Override
    public final void onHide() {
        Runnable runnable = this.task;
        switch (this.kind) {
            case 0: {
                // The activity is read from the DispatchRunnable's thirdArg, so that runnable must
                // carry a ScanFileListActivity there.
                ScanFileListActivity activity = (ScanFileListActivity) ((DispatchRunnable) runnable).thirdArg;
                int moduleSwitches = ScanFileListActivity.defaultValue;
                activity.setLoadingVisible(false);
                return;
            }
            case 1: {
                IBaseView iBaseView = ((CropSyncRunnable) runnable).presenter.view;
                // With a null presenter view nothing is posted; otherwise TextResultRunnable kind
                // 1 cancels the recognizing dialog on the UI thread.
                if (iBaseView != null) {
                    TextRecognitionResultEditActivity activity = (TextRecognitionResultEditActivity) iBaseView;
                    activity.runOnUiThread(new TextResultRunnable(activity, 1));
                    return;
                }
                return;
            }
            default: {
                IBaseView iBaseView2 = ((ScannerPresenter) ((CloudDialogTask) runnable).owner).view;
                // As in kind 1, a null view means no UI update; otherwise ScannerActionRunnable
                // kind 8 runs on the scanner's UI thread.
                if (iBaseView2 != null) {
                    ScannerActivity activity = (ScannerActivity) iBaseView2;
                    activity.runOnUiThread(new ScannerActionRunnable(activity, 8));
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void onProceed() {
        switch (this.kind) {
            case 0: {
                DispatchRunnable dispatchRunnable = (DispatchRunnable) this.task;
                String str = (String) dispatchRunnable.firstArg;
                // The DispatchRunnable's first and second args become the String and list of a
                // SwitchRunnable with tag 8, which receives this helper.
                SwitchRunnable switchRunnable = new SwitchRunnable(this, str, 8, (ArrayList) dispatchRunnable.secondArg);
                MainHandler.getHandler().post(switchRunnable);
                return;
            }
            case 1: {
                CropSyncRunnable cropSyncRunnable = (CropSyncRunnable) this.task;
                ArrayList arrayList = cropSyncRunnable.files;
                // The crop task's files, other files, tag and flag are handed unchanged to a
                // PresenterTaskRunnable2 with tag 2, together with this helper.
                PresenterTaskRunnable2 presenterTaskRunnable2 = new PresenterTaskRunnable2(this, arrayList, cropSyncRunnable.otherFiles, cropSyncRunnable.tag, cropSyncRunnable.flag, 2);
                MainHandler.getHandler().post(presenterTaskRunnable2);
                return;
            }
            default: {
                CloudDialogTask cloudDialogTask = (CloudDialogTask) this.task;
                // Proceeding (over mobile data, or at once on other networks) starts the scanner's
                // recognition upload for the captured pages.
                RecognizeUploadTask uploadTask = new RecognizeUploadTask(this, (ArrayList) cloudDialogTask.source, (String) cloudDialogTask.kind, (String) cloudDialogTask.extra, (String) cloudDialogTask.payload, cloudDialogTask.position);
                MainHandler.getHandler().post(uploadTask);
                return;
            }
        }
    }
}
