/*
 * Saves a JSON recognition response as a Word, PDF or Excel file chosen by saveType and reports
 * the outcome to the host's view model. run parses the JSON with JsonUtils, then checks in order
 * for a parse exception, a null result, a nonzero code and a missing base64 payload. These
 * failures post export errors with codes 1001, 1002, 1003 and 1004 respectively, each alongside
 * saveType. On success it builds a path under ScanOfficer with the matching subfolder and
 * extension, decodes the payload there, and passes the path to the view model.
 */
package app.file.task;

import com.dorrador.bigbang.ocr.common.base.bean.UploadWordOfPdfResult;
import com.dorrador.bigbang.ocr.file.viewmodel.ScanFileListViewModel;

import com.dorrador.bigbang.ocr.common.utils.JsonUtils;
import app.util2.AppUtils;

import java.util.Objects;

public final class OfficeResultSaveTask implements Runnable {
    public final DocxExportHost owner;
    public final int saveType;
    public final String fileName;
    public final String resultJson;

    public OfficeResultSaveTask(DocxExportHost host, String json, int type, String name) {
        this.owner = host;
        this.resultJson = json;
        this.saveType = type;
        this.fileName = name;
    }

    @Override
    public final void run() {
        UploadWordOfPdfResult uploadWordOfPdfResult;
        DocxExportHost recognizeManager = this.owner;
        String recognizeResult = this.resultJson;
        int saveType = this.saveType;
        String fileName = this.fileName;
        // Throws a NullPointerException before parsing when no host was supplied.
        Objects.requireNonNull(recognizeManager);
        try {
            uploadWordOfPdfResult = JsonUtils.parseJson(recognizeResult, UploadWordOfPdfResult.class);
        } catch (Exception e) {
            // Returning here keeps the later branches from running on a failed parse.
            ScanFileListViewModel.postExportError(recognizeManager.viewModel, saveType, 1001, AppUtils.newBuilderWith("parse UploadWordOfPdfResult exception:").append(e.toString()).toString());
            return;
        }
        if (uploadWordOfPdfResult == null) {
            ScanFileListViewModel.postExportError(recognizeManager.viewModel, saveType, 1002, "recognizeResult is null");
        } else if (uploadWordOfPdfResult.getCode() != 0) {
            ScanFileListViewModel.postExportError(recognizeManager.viewModel, saveType, 1003, AppUtils.newBuilderWith("code:").append(uploadWordOfPdfResult.getCode()).append(", message:").append(uploadWordOfPdfResult.getMsg()).toString());
        } else if (uploadWordOfPdfResult.getResult() == null || uploadWordOfPdfResult.getResult().getDocx_b64() == null) {
            ScanFileListViewModel.postExportError(recognizeManager.viewModel, saveType, 1004, "can not get base64File");
        } else {
            String docx_b64 = uploadWordOfPdfResult.getResult().getDocx_b64();
            String str = null;
            // saveType: 1 = Word, 2 = PDF, 3 = Excel; any other type leaves the path null
            if (saveType == 1) {
                str = AppUtils.buildFilePath("/", fileName, ".docx", AppUtils.appendAndBuild(new StringBuilder(), "/ScanOfficer/", "word/"));
            } else if (saveType == 2) {
                str = AppUtils.buildFilePath("/", fileName, ".pdf", AppUtils.appendAndBuild(new StringBuilder(), "/ScanOfficer/", "pdf/"));
            } else if (saveType == 3) {
                str = AppUtils.buildFilePath("/", fileName, ".xls", AppUtils.appendAndBuild(new StringBuilder(), "/ScanOfficer/", "excel/"));
            }
            // Excel saves log decode events under the 10094_8 keys and every other type under
            // 10094_7, matching the keys used by the Excel-only task.
            app.util2.AppUtils.decodeBase64ToFile(docx_b64, str, saveType == 3 ? "10094_8" : "10094_7", saveType == 3 ? "10094_8_6" : "10094_7_5");
            // The same path goes first to onFileSaved and then to exportFilePath; it is null when
            // saveType is unknown.
            ScanFileListViewModel.onFileSaved(recognizeManager.viewModel, str);
            recognizeManager.viewModel.exportFilePath.postValue(str);
        }
    }
}
