/*
 * Turns a JSON recognition response into an Excel file on external storage and reports the outcome
 * to the owner's view model. The task parses the JSON into UploadWordOfPdfResult, then checks in
 * order for a parse exception, a null result, a nonzero code and a missing base64 payload. Each
 * failure posts an error message to the view model and sends a report event with its own sub-key.
 * On success it creates the ScanOfficer/excel directory, decodes the payload into a file named
 * from fileName with a .xls extension, notifies the view model and posts the saved path.
 */
package app.file.task;

import android.os.Environment;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.common.base.bean.UploadWordOfPdfResult;
import com.dorrador.bigbang.ocr.file.viewmodel.ScanFileListViewModel;

import app.common.FileUtils;
import app.stat.report.ReportFactory;
import app.util2.AppUtils;
import report.event.model.ReportEvent;

import java.util.Objects;

public final class ExcelFileGenerateTask implements Runnable {
    public final ExcelExportHost owner;
    public final String fileName;
    public final String resultJson;

    public ExcelFileGenerateTask(ExcelExportHost host, String json, String name) {
        this.owner = host;
        this.resultJson = json;
        this.fileName = name;
    }

    @Override
    public final void run() {
        UploadWordOfPdfResult uploadWordOfPdfResult;
        ExcelExportHost fileRenameManager = this.owner;
        String recognizeResult = this.resultJson;
        String fileName = this.fileName;
        // Fails fast with a NullPointerException when no host was given, before any parsing or
        // file work starts.
        Objects.requireNonNull(fileRenameManager);
        try {
            // Gson returns null for null input, so a null JSON string lands in the null-result
            // branch below rather than in the catch.
            uploadWordOfPdfResult = new Gson().fromJson(recognizeResult, UploadWordOfPdfResult.class);
        } catch (Exception e) {
            // The view model gets e.toString() while the event below carries e.getMessage(); the
            // return stops any later branch from running on a failed parse.
            ScanFileListViewModel.postExcelError(fileRenameManager.viewModel, AppUtils.newBuilderWith("generateExcelFile parse UploadWordOfPdfResult exception:").append(e.toString()).toString());
            ReportEvent event = ReportFactory.createEvent(2, 1, "10094_8", "10094_8_2");
            event.setParam(1, AppUtils.newBuilderWith("generateExcelFile parse UploadWordOfPdfResult exception:").append(e.getMessage()).toString());
            event.send();
            return;
        }
        if (uploadWordOfPdfResult == null) {
            ScanFileListViewModel.postExcelError(fileRenameManager.viewModel, "generateExcelFile failed, recognizeResult is null");
            ReportEvent event2 = ReportFactory.createEvent(2, 1, "10094_8", "10094_8_3");
            event2.setParam(1, "generateExcelFile failed, recognizeResult is null");
            event2.send();
        } else if (uploadWordOfPdfResult.getCode() != 0) {
            ScanFileListViewModel.postExcelError(fileRenameManager.viewModel, AppUtils.newBuilderWith("generateExcelFile failed, code:").append(uploadWordOfPdfResult.getCode()).append(", message:").append(uploadWordOfPdfResult.getMsg()).toString());
            ReportEvent event3 = ReportFactory.createEvent(2, 1, "10094_8", "10094_8_4");
            event3.setParam(1, AppUtils.newBuilderWith("generateExcelFile failed, code:").append(uploadWordOfPdfResult.getCode()).append(", message:").append(uploadWordOfPdfResult.getMsg()).toString());
            event3.send();
        } else if (uploadWordOfPdfResult.getResult() == null || uploadWordOfPdfResult.getResult().getDocx_b64() == null) {
            ScanFileListViewModel.postExcelError(fileRenameManager.viewModel, "generateExcelFile failed, can not get base64File");
            ReportEvent event4 = ReportFactory.createEvent(2, 1, "10094_8", "10094_8_5");
            event4.setParam(1, "generateExcelFile failed, can not get base64File");
            event4.send();
        } else {
            String docx_b64 = uploadWordOfPdfResult.getResult().getDocx_b64();
            StringBuilder sb = new StringBuilder();
            // The folder is rooted at external storage and created before the file path is built,
            // so the decode has a directory to write into.
            sb.append(Environment.getExternalStorageDirectory().toString()).append("/ScanOfficer/");
            sb.append("excel/");
            String excelDir = sb.toString();
            FileUtils.createDirectory(excelDir);
            String buildFilePath = AppUtils.buildFilePath("/", fileName, ".xls", excelDir);
            app.util2.AppUtils.decodeBase64ToFile(docx_b64, buildFilePath, "10094_8", "10094_8_6");
            // The view model is told about the saved file first, then exportFilePath receives the
            // same path through postValue.
            ScanFileListViewModel.onFileSaved(fileRenameManager.viewModel, buildFilePath);
            fileRenameManager.viewModel.exportFilePath.postValue(buildFilePath);
        }
    }
}
