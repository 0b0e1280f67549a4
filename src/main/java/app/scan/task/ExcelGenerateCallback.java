/*
 * Receives the result of a text-conversion request for an Excel export. On success it stores a new
 * ExcelExportTask in the owner's queryRunnable, so the presenter keeps a handle to the work, and
 * runs it on the heavy-work thread. On failure it logs and sends a report event carrying the code
 * and reason. Both paths end with scheduleRefresh on the owner.
 */
package app.scan.task;

import app.file.store.OralCorrectionService;
import app.stat.report.ReportFactory;
import app.thread.HeavyworkThreadHolder;
import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import report.event.model.ReportEvent;

import java.util.List;

public class ExcelGenerateCallback implements OralCorrectionService.TextConvertCallback {
    public final OfficeFilePresenter owner;
    public final String content;
    public final List fileList;

    public ExcelGenerateCallback(OfficeFilePresenter owner, String content, List fileList) {
        this.owner = owner;
        this.content = content;
        this.fileList = fileList;
    }

    @Override
    public void onSuccess(int code, String message) {
        LogUtils.log(true, owner.tag, "generateExcelFile network return success, code:" + code);
        // The server message is passed to the export task along with the original content and file
        // list.
        owner.queryRunnable = new ExcelExportTask(this, message, content, fileList);
        HeavyworkThreadHolder.getHandler().post(owner.queryRunnable);
        OfficeFilePresenter.scheduleRefresh(owner);
    }

    @Override
    public void onFailure(int code, String reason) {
        OfficeFilePresenter.logAndPost(owner, "generateExcelFile failed code:" + code + ", msg:" + reason);
        ReportEvent reportEvent = ReportFactory.createReportWithReason(2, 1, "10094_8", "10094_8_7");
        reportEvent.putParam(1, AppUtils.concatWithTwoStrings("generateExcelFile failed code:", code, ", msg:", reason));
        reportEvent.send();
        OfficeFilePresenter.scheduleRefresh(owner);
    }
}
