/*
 * Receives the outcome of an Excel generation request made for a ScanFileTask whose owner must be
 * a ShareFilePresenter. On success it queues the content for writing on the shared main handler
 * and hides loading. On failure it logs, shows a toast, posts a report and hides loading.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import app.dao.WordConvertCallback;
import handler.MainHandler;
import app.common.helpers.CompositeHelper;
import ffpm.report.FfpmReportFactory;
import app.card.ScanFileTask;

public final class ExcelConvertCallback implements WordConvertCallback {

    public final ScanFileTask presenter;

    public ExcelConvertCallback(ScanFileTask presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(int code, String content) {
        ShareFilePresenter p = (ShareFilePresenter) presenter.owner;
        // Kept in excelWriteTask so the presenter's onDestroy can remove it from MainHandler if it
        // has not run yet.
        p.excelWriteTask = new PresenterTaskRunnable(this, content, 3);
        MainHandler.getHandler().post(p.excelWriteTask);
        p.mainHandler.post(new HideLoadingTask(this, 1));
    }

    @Override
    public final void onFailed(int code, String content) {
        String paramStr = "generateExcelFile failed code:" + code + ", msg:" + content;
        ShareFilePresenter p = (ShareFilePresenter) presenter.owner;
        ShareFilePresenter.logError(p, paramStr);
        CompositeHelper struct = FfpmReportFactory.newReportWithReason("10094_8", "10094_8_7");
        struct.setData(1, "generateExcelFile failed code:" + code + ", msg:" + content);
        struct.postReport();
        p.mainHandler.post(new HideLoadingTask(this, 0));
    }
}
