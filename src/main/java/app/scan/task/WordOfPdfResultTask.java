/*
 * Turns a JSON conversion response into a saved office file. It parses the response and takes the
 * base64 document, then decodes it to a path chosen by the file type. Afterwards it requests a
 * media scan and tells the view where the file was written. Each failing step reports through
 * OfficeFilePresenter.reportGenerateFailure with its own error code and stops there.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.common.base.bean.UploadWordOfPdfResult;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import com.dorrador.bigbang.ocr.common.utils.JsonUtils;
import app.util2.AppUtils;
import app.util2.StringBuilderUtils;

public final class WordOfPdfResultTask implements Runnable {
    public final OfficeConvertCallback owner;
    public final int type;
    public final String fileName;
    public final String json;

    public WordOfPdfResultTask(OfficeConvertCallback owner, String json, int type, String fileName) {
        this.owner = owner;
        this.json = json;
        this.type = type;
        this.fileName = fileName;
    }

    @Override
    public final void run() {
        OfficeConvertCallback owner = this.owner;
        String json = this.json;
        int type = this.type;
        String fileName = this.fileName;
        UploadWordOfPdfResult recognizeResult;
        try {
            // 1. parse result from response
            recognizeResult = JsonUtils.fromJson(json, UploadWordOfPdfResult.class);
        } catch (Exception e) {
            String message = "parse UploadWordOfPdfResult exception:" + e.toString();
            // Each early return passes a distinct error code, 1001 to 1004, which
            // reportGenerateFailure turns into a toast, a log line and a report detail.
            OfficeFilePresenter.reportGenerateFailure(owner.presenter, type, 1001, message);
            return;
        }

        // 2. failure process
        if (recognizeResult == null) {
            // 2.1 result is null
            OfficeFilePresenter.reportGenerateFailure(owner.presenter, type, 1002, "recognizeResult is null");
            return;
        }
        if (recognizeResult.getCode() != 0) {
            // 2.2 code not eq 0
            String message = "code:" + recognizeResult.getCode() + ", message:" + recognizeResult.getMsg();
            OfficeFilePresenter.reportGenerateFailure(owner.presenter, type, 1003, message);
            return;
        }
        // 3. generate file
        // 3.1 type
        UploadWordOfPdfResult.ResultBean resultBean = recognizeResult.getResult();

        // 3.2 base64File
        String base64File = resultBean == null ? null : resultBean.getDocx_b64();
        // A missing result object is handled the same way as a missing base64 field.
        if (base64File == null) {
            // 3.3 base64File is not exist
            OfficeFilePresenter.reportGenerateFailure(owner.presenter, type, 1004, "can not get base64File");
            return;
        }

        // 3.3 filePath
        String fileSuffix = ".docx";
        // Type 1 gives word/ with .docx, 2 gives pdf/ with .pdf, and 3 gives excel/ with .xls; any
        // other type leaves both null, so filePath stays null.
        String filePath = null;
        String outputPath = "word/";
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    fileSuffix = null;
                    outputPath = null;
                } else {
                    fileSuffix = ".xls";
                    outputPath = "excel/";
                }
            } else {
                fileSuffix = ".pdf";
                outputPath = "pdf/";
            }
        }
        if (outputPath != null) {
            // The prefix "/ScanOfficer/" plus the type folder is built first and is then passed
            // with the name and suffix to concatWithPrefix.
            filePath = StringBuilderUtils.concatWithPrefix("/", fileName, fileSuffix,
                    StringBuilderUtils.appendAndBuild(new StringBuilder(), "/ScanOfficer/", outputPath));
        }

        LogUtils.info(owner.presenter.tag, "generateExcelFile success, filePath:" + filePath);
        // 3.4 decode base64 and save file
        String reportId = type == 3 ? "10094_8" : "10094_7";
        String reportAttr = type == 3 ? "10094_8_6" : "10094_7_5";
        // The media scan request and the view update that follow use the same filePath and run
        // after this call returns, on the task's thread.
        AppUtils.decodeBase64ToFile(base64File, filePath, reportId, reportAttr);
        // 4. analyze result
        // 4.1 send media scan
        OfficeFilePresenter.notifyMediaScan(owner.presenter, filePath);
        // 4.2 update ui
        owner.presenter.view.onFileGenerated(filePath, null);
    }
}
