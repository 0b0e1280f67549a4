/*
 * Handles the reply to the Excel text-conversion request. On success, the response message and
 * target file name are passed to ExcelFileGenerateTask through postWithLoading. On failure, it
 * reports through the view model's helper and through a ReportEvent carrying the code and message,
 * then turns loading off.
 */
package app.file.task;

import com.dorrador.bigbang.ocr.file.viewmodel.ScanFileListViewModel;

import app.file.store.OralCorrectionService;
import app.stat.report.ReportFactory;
import app.util2.AppUtils;

import report.event.model.ReportEvent;

public class ExcelExportCallback implements OralCorrectionService.TextConvertCallback {
    public final ScanFileListViewModel viewModel;
    public final String fileName;

    public ExcelExportCallback(ScanFileListViewModel viewModel, String fileName) {
        this.viewModel = viewModel;
        this.fileName = fileName;
    }

    @Override
    public void onSuccess(int code, String msg) {
        // msg here is the service's response body, not an error text; ExcelFileGenerateTask turns
        // it into the file named fileName.
        viewModel.postWithLoading(new ExcelFileGenerateTask(this, msg, fileName));
    }

    @Override
    public void onFailure(int code, String msg) {
        ScanFileListViewModel.reportExcelFailure(this.viewModel, "generateExcelFile failed code:" + code + ", msg:" + msg);
        ReportEvent reportEvent = ReportFactory.createReportWithReason(2, 1, "10094_8", "10094_8_7");
        // Parameter 1 holds the same "code, msg" text that was passed to reportExcelFailure.
        reportEvent.putParam(1, AppUtils.concatWithTwoStrings("generateExcelFile failed code:", code, ", msg:", msg));
        reportEvent.report();
        this.viewModel.loading.postValue(Boolean.FALSE);
    }
}
