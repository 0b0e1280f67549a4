/*
 * Parses a JSON result into UploadWordOfPdfResult and decodes its base64 payload into an .xls file
 * under ScanOfficer/excel on external storage. It then triggers a media scan and hands the path
 * and file list to the owner's view through onExcelGenerated. Each failure stops the run:
 * unparseable JSON, a null result, a nonzero code or a missing payload. Each one is logged through
 * OfficeFilePresenter.logAndPost and reported with its own reason under event 10094_8. Only the
 * success path touches storage.
 */
package app.scan.task;

import android.os.Environment;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.common.base.bean.UploadWordOfPdfResult;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import java.util.List;

import app.common.Base64FileUtils;
import app.common.FileUtils;
import app.scan.callback.ScanFolderView;
import app.stat.report.ReportFactory;
import app.util2.AppUtils;
import report.event.model.ReportEvent;

public final class ExcelExportTask implements Runnable {
    public final ExcelGenerateCallback owner;
    public final String jsonResult;
    public final String fileName;
    public final List files;

    public ExcelExportTask(ExcelGenerateCallback excelGenerateCallback, String str, String str2, List list) {
        this.owner = excelGenerateCallback;
        this.jsonResult = str;
        this.fileName = str2;
        this.files = list;
    }

    @Override
    public final void run() {
        ExcelGenerateCallback excelGenerateCallback = this.owner;
        String str = this.jsonResult;
        String str2 = this.fileName;
        List list = this.files;
        String sb;
        UploadWordOfPdfResult uploadWordOfPdfResult;
        try {
            // Gson throws on malformed JSON. The catch reports reason 10094_8_2 and returns before
            // any file work.
            uploadWordOfPdfResult = (UploadWordOfPdfResult) new Gson().fromJson(str, UploadWordOfPdfResult.class);
        } catch (Exception e) {
            OfficeFilePresenter officeFilePresenter2 = excelGenerateCallback.owner;
            StringBuilder newBuilderWith3 = AppUtils.newBuilderWith("generateExcelFile parse UploadWordOfPdfResult exception:");
            newBuilderWith3.append(e.toString());
            OfficeFilePresenter.logAndPost(officeFilePresenter2, newBuilderWith3.toString());
            ReportEvent createReportWithReason4 = ReportFactory.createReportWithReason(2, 1, "10094_8", "10094_8_2");
            StringBuilder newBuilderWith4 = AppUtils.newBuilderWith("generateExcelFile parse UploadWordOfPdfResult exception:");
            newBuilderWith4.append(e.getMessage());
            createReportWithReason4.putExtra(1, newBuilderWith4.toString());
            createReportWithReason4.report();
            return;
        }
        // Gson returns null for an empty or null JSON string, so that input ends here rather than
        // in the catch.
        if (uploadWordOfPdfResult == null) {
            OfficeFilePresenter.logAndPost(excelGenerateCallback.owner, "generateExcelFile failed, recognizeResult is null");
            ReportEvent createReportWithReason = ReportFactory.createReportWithReason(2, 1, "10094_8", "10094_8_3");
            createReportWithReason.putExtra(1, "generateExcelFile failed, recognizeResult is null");
            createReportWithReason.report();
        } else if (uploadWordOfPdfResult.getCode() != 0) {
            OfficeFilePresenter officeFilePresenter = excelGenerateCallback.owner;
            StringBuilder newBuilderWith = AppUtils.newBuilderWith("generateExcelFile failed, code:");
            newBuilderWith.append(uploadWordOfPdfResult.getCode());
            newBuilderWith.append(", message:");
            newBuilderWith.append(uploadWordOfPdfResult.getMsg());
            OfficeFilePresenter.logAndPost(officeFilePresenter, newBuilderWith.toString());
            ReportEvent createReportWithReason2 = ReportFactory.createReportWithReason(2, 1, "10094_8", "10094_8_4");
            StringBuilder newBuilderWith2 = AppUtils.newBuilderWith("generateExcelFile failed, code:");
            newBuilderWith2.append(uploadWordOfPdfResult.getCode());
            newBuilderWith2.append(", message:");
            newBuilderWith2.append(uploadWordOfPdfResult.getMsg());
            createReportWithReason2.putExtra(1, newBuilderWith2.toString());
            createReportWithReason2.report();
        } else {
            // A missing result object and a null payload both fall through to the shared failure
            // after this block, because only the success branch returns.
            if (uploadWordOfPdfResult.getResult() != null) {
                String docx_b64 = uploadWordOfPdfResult.getResult().getDocx_b64();
                if (docx_b64 != null) {
                    // The directory is the external storage root plus /ScanOfficer/excel/. It is
                    // created before the file path is built from it.
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(Environment.getExternalStorageDirectory().toString());
                    stringBuilder.append("/ScanOfficer");
                    sb = stringBuilder.toString();
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(sb);
                    stringBuilder.append("/");
                    stringBuilder.append("excel");
                    stringBuilder.append("/");
                    sb = stringBuilder.toString();
                    FileUtils.createDirs(sb);
                    sb = AppUtils.buildFilePath("/", str2, ".xls", sb);
                    LogUtils.info(true, excelGenerateCallback.owner.tag, "generateExcelFile success, filePath:" + sb);
                    Base64FileUtils.decodeBase64ToFile(docx_b64, sb, "10094_8", "10094_8_6");
                    // The media scan and the view callback run only after decoding has been
                    // attempted. The view is cast to ScanFolderView to deliver the path and the
                    // original list.
                    OfficeFilePresenter.notifyMediaScan(excelGenerateCallback.owner, sb);
                    ((ScanFolderView) excelGenerateCallback.owner.view).onExcelGenerated(sb, list);
                    return;
                }
            }
            OfficeFilePresenter.logAndPost(excelGenerateCallback.owner, "generateExcelFile failed, can not get base64File");
            ReportEvent createReportWithReason3 = ReportFactory.createReportWithReason(2, 1, "10094_8", "10094_8_5");
            createReportWithReason3.putExtra(1, "generateExcelFile failed, can not get base64File");
            createReportWithReason3.report();
        }
    }
}
