/*
 * Handles the reply to a Word or PDF text-conversion request. On success, ExportFileGenerateTask
 * is posted with loading, carrying the response message, the requested export type and the file
 * name. On failure, the export type, code 1005 and a "code, msg" text are reported, and loading is
 * turned off.
 */
package app.file.task;

import com.dorrador.bigbang.ocr.file.viewmodel.ScanFileListViewModel;

import app.file.store.OralCorrectionService;
import app.util2.AppUtils;

public class WordExportCallback implements OralCorrectionService.TextConvertCallback {
    public final ScanFileListViewModel viewModel;
    public final int exportType;
    public final String fileName;

    public WordExportCallback(ScanFileListViewModel viewModel, int exportType, String fileName) {
        this.viewModel = viewModel;
        this.exportType = exportType;
        this.fileName = fileName;
    }

    @Override
    public void onSuccess(int code, String msg) {
        // msg is the converted content returned by the service; exportType tells the task which
        // kind of file to produce.
        viewModel.postWithLoading(new ExportFileGenerateTask(this, msg, exportType, fileName));
    }

    @Override
    public void onFailure(int code, String msg) {
        ScanFileListViewModel.reportExportFailure(this.viewModel, this.exportType, 1005, AppUtils.concatWithTwoStrings("code:", code, ", msg:", msg));
        this.viewModel.loading.postValue(Boolean.FALSE);
    }
}
