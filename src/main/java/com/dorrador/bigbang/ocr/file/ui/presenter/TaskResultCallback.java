/*
 * Receives the outcome of a word conversion and hands it back to the presenter that started it,
 * with type choosing between the Office file flow and the share flow. On failure the Office flow
 * logs the code and message, sends a report carrying that text and posts a CheckDownloadTask. On
 * success the Office flow queues a MultiTaskRunnable with the returned message, file name and
 * list, then posts the same CheckDownloadTask. The share flow posts a MultiTaskRunnable with the
 * share type instead.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import android.os.Handler;

import app.util2.StringBuilderUtils;
import app.dao.WordConvertCallback;
import handler.MainHandler;
import app.common.helpers.CompositeHelper;
import ffpm.report.FfpmReportFactory;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The type picks the caller. 0 treats target as a OfficeFilePresenter and extra as an ArrayList; any
 * other value treats target as a ShareFilePresenter and extra as a share type. A mismatched pair
 * throws ClassCastException.
 */
public final class TaskResultCallback implements WordConvertCallback {
    public final int type;
    public final Object target;
    /**
     * The file name is passed on to the MultiTaskRunnable on success, and the failure path never
     * reads it.
     */
    public final String name;
    public final Serializable extra;

    public TaskResultCallback(Object target, String name, Serializable extra, int type) {
        this.type = type;
        this.target = target;
        this.name = name;
        this.extra = extra;
    }

    @Override
    public final void onFailed(int errorCode, String detailMsg) {
        switch (this.type) {
            case 0:
                String message = StringBuilderUtils.concatWithTwoStrings("generateExcelFile failed code:", errorCode, ", msg:", detailMsg);
                OfficeFilePresenter folderPresenter = (OfficeFilePresenter) this.target;
                OfficeFilePresenter.logError(folderPresenter, message);
                // The report carries, in data slot 1, the same text that was written to the log.
                CompositeHelper compositeHelperNewReportWithReason = FfpmReportFactory.newReportWithReason("10094_8", "10094_8_7");
                compositeHelperNewReportWithReason.setData(1, StringBuilderUtils.concatWithTwoStrings("generateExcelFile failed code:", errorCode, ", msg:", detailMsg));
                compositeHelperNewReportWithReason.postReport();
                folderPresenter.mainHandler.post(new CheckDownloadTask(folderPresenter, 0));
                break;
            default:
                // Logged, and the share-failed toast is posted on the presenter's main handler.
                ShareFilePresenter.logError((ShareFilePresenter) this.target,
                        StringBuilderUtils.concatWithTwoStrings("code:", errorCode, ", msg:", detailMsg));
                break;
        }
    }

    @Override
    public final void onSuccess(int errorCode, String detailMsg) {
        Serializable payload = this.extra;
        Object obj = this.target;
        switch (this.type) {
            case 0:
                OfficeFilePresenter folderPresenter = (OfficeFilePresenter) obj;
                ArrayList list = (ArrayList) payload;
                String fileName = this.name;
                // The runnable is stored in pendingCallback as well as posted, so the presenter
                // holds the same instance that is queued on the MainHandler singleton.
                folderPresenter.pendingCallback = new MultiTaskRunnable(this, detailMsg, fileName, list);
                MainHandler.getInstance().post(folderPresenter.pendingCallback);
                folderPresenter.mainHandler.post(new CheckDownloadTask(folderPresenter, 0));
                break;
            default:
                Handler handler = ((ShareFilePresenter) obj).mainHandler;
                ScanCompletePresenter.ShareType shareType = (ScanCompletePresenter.ShareType) payload;
                handler.post(new MultiTaskRunnable(this, detailMsg, this.name, shareType, 6));
                break;
        }
    }
}
