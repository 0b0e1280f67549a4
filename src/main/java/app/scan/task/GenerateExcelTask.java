/*
 * Builds an Excel file from recognized scan content through the remote conversion service, then
 * shares it. run asks ScanFileUtils.buildExcelResults for a list of strings, joins them into one
 * bracketed list, and sends that list with the label "save_excel". Empty input and network failure
 * post UI tasks to the presenter's main handler. On success the decoding and file writing are
 * stored in the presenter's pendingTask and posted to the heavy-work handler. The success UI task
 * is posted to the main handler at the same time, so it is not ordered against the file being
 * written.
 */
package app.scan.task;

import android.os.Environment;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.common.base.bean.UploadWordOfPdfResult;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.protocol.TextConvertWordRequest;
import com.dorrador.bigbang.ocr.file.ui.presenter.ScanCompletePresenter;

import app.common.FileUtils;
import app.util2.AppUtils;
import app.file.store.TextConvertCallback;
import app.scan.file.business.ScanFileUtils;
import report.event.model.ReportEvent;
import app.stat.report.ReportFactory;
import app.thread.HeavyworkThreadHolder;
import app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GenerateExcelTask implements Runnable {

    /**
     * contentList is cast to ArrayList in run, so any other List implementation fails there with
     * ClassCastException.
     */
    public GenerateExcelTask(ScanCompletePresenter scanCompletePresenter, List list, String str,
            ScanCompletePresenter.ShareType shareType2) {
        this.presenter = scanCompletePresenter;
        this.contentList = list;
        this.fileName = str;
        this.shareType = shareType2;
    }

    @Override
    public void run() {
        List list = this.contentList;
        ArrayList<String> arrayList = new ArrayList<>();
        // arrayList is an out-parameter that buildExcelResults fills. Both the filled list and a
        // non-null returned ScanFile are needed to go on.
        ScanFile buildExcelResults = ScanFileUtils.buildExcelResults((ArrayList) list, arrayList);
        // Returning here on an empty list ensures the loop below sets sb at least once, so the
        // append of "]" cannot hit a null builder.
        if (arrayList.isEmpty() || buildExcelResults == null) {
            ScanCompletePresenter.logError(this.presenter, "generateExcelFile, josn is empty or file is null, end");
            this.presenter.mainHandler.post(new ExcelEmptyUiTask(this));
            return;
        }
        StringBuilder sb = null;
        // Joins the strings with ", " inside brackets, inserting each one as-is with no quoting or
        // escaping. For the strings a and b the result is "[a, b]".
        for (String str : arrayList) {
            if (sb == null) {
                sb = StringUtil.newBuilderPair("[", str);
            } else {
                sb.append(", ");
                sb.append(str);
            }
        }
        String sb2 = sb.append("]").toString();
        TextConvertWordRequest textConvertWordRequest = new TextConvertWordRequest();
        textConvertWordRequest.addParamStringValue("label", "save_excel");
        textConvertWordRequest.addParamStringValue("input_list", sb2);
        // The callback methods run on whatever thread the scan file service uses, which is why
        // every UI step below goes through mainHandler.
        ScanFileUtils.getScanFileService().correctText(textConvertWordRequest, new TextConvertCallback() {
            @Override
            public void onFailure(int i, String str) {
                // This is the only failure path that reaches the UI. Failures inside pendingTask
                // only log and report, because by then the success UI task has already been
                // posted.
                ScanCompletePresenter.logError(GenerateExcelTask.this.presenter,
                        "generateExcelFile failed code:" + i + ", msg:" + str);
                ReportEvent reportEvent = ReportFactory.createReportWithReason(2, 1, "10094_8", "10094_8_7");
                reportEvent.addDetail(1, StringUtil.concatWithTwoStrings("generateExcelFile failed code:", i, ", msg:", str));
                reportEvent.report();
                GenerateExcelTask.this.presenter.mainHandler.post(new ExcelFailureUiTask(this));
            }

            @Override
            public void onSuccess(int i, String str) {
                ScanCompletePresenter scanCompletePresenter = GenerateExcelTask.this.presenter;
                // Stores the work in the presenter's pendingTask field, replacing any earlier
                // value, and the same object is posted to the heavy-work handler below.
                scanCompletePresenter.pendingTask = new Runnable() {
                    @Override
                    public void run() {
                        UploadWordOfPdfResult uploadWordOfPdfResult;
                        try {
                            // A malformed body makes Gson throw; that case is reported as
                            // 10094_8_2 and the task stops. Gson returns null for an empty body,
                            // and that case is handled next as 10094_8_3.
                            uploadWordOfPdfResult = new Gson().fromJson(str, UploadWordOfPdfResult.class);
                        } catch (Exception e) {
                            ScanCompletePresenter.logError(GenerateExcelTask.this.presenter,
                                    StringUtil.builderOf("generateExcelFile parse UploadWordOfPdfResult exception:")
                                    .append(e.toString()).toString());
                            ReportEvent reportEvent = ReportFactory.createReportWithReason(2, 1, "10094_8", "10094_8_2");
                            reportEvent.addDetail(1, StringUtil.builderOf("generateExcelFile parse UploadWordOfPdfResult exception:")
                                    .append(e.getMessage()).toString());
                            reportEvent.report();
                            return;
                        }
                        if (uploadWordOfPdfResult == null) {
                            ScanCompletePresenter.logError(GenerateExcelTask.this.presenter,
                                    "generateExcelFile failed, recognizeResult is null");
                            ReportEvent reportEvent = ReportFactory.createReportWithReason(2, 1, "10094_8", "10094_8_3");
                            reportEvent.addDetail(1, "generateExcelFile failed, recognizeResult is null");
                            reportEvent.report();
                        } else if (uploadWordOfPdfResult.getCode() != 0) {
                            ScanCompletePresenter.logError(GenerateExcelTask.this.presenter,
                                    StringUtil.builderOf("generateExcelFile failed, code:").append(uploadWordOfPdfResult.getCode())
                                    .append(", message:").append(uploadWordOfPdfResult.getMsg()).toString());
                            ReportEvent reportEvent = ReportFactory.createReportWithReason(2, 1, "10094_8", "10094_8_4");
                            reportEvent.addDetail(1, StringUtil.builderOf("generateExcelFile failed, code:")
                                    .append(uploadWordOfPdfResult.getCode())
                                    .append(", message:").append(uploadWordOfPdfResult.getMsg()).toString());
                            reportEvent.report();
                        } else {
                            String str2 = null;
                            // The file content is read from the docx_b64 field of the shared
                            // result type. A missing result or a missing field both end here as
                            // 10094_8_5.
                            if (uploadWordOfPdfResult.getResult() != null) {
                                str2 = uploadWordOfPdfResult.getResult().getDocx_b64();
                            }
                            if (str2 == null) {
                                ScanCompletePresenter.logError(GenerateExcelTask.this.presenter,
                                        "generateExcelFile failed, can not get base64File");
                                ReportEvent reportEvent = ReportFactory.createReportWithReason(2, 1, "10094_8", "10094_8_5");
                                reportEvent.addDetail(1, "generateExcelFile failed, can not get base64File");
                                reportEvent.report();
                                return;
                            }
                            ScanCompletePresenter scanCompletePresenter3 = GenerateExcelTask.this.presenter;
                            String str3 = GenerateExcelTask.this.fileName;
                            Objects.requireNonNull(scanCompletePresenter3);
                            // The target directory is ScanOfficer/excel under the external storage
                            // root and is created when absent. The full name is built from it,
                            // fileName and ".xls" by StringUtil.joinAfterPrefix.
                            String excelDir = Environment.getExternalStorageDirectory().toString() + "/ScanOfficer/excel/";
                            FileUtils.createDirectory(excelDir);
                            String str4 = StringUtil.joinAfterPrefix("/", str3, ".xls", excelDir);
                            // The report codes 10094_8 and 10094_8_6 continue the failure
                            // numbering used above.
                            AppUtils.decodeBase64ToFile(str2, str4, "10094_8", "10094_8_6");
                            ScanCompletePresenter.scanMediaFile(GenerateExcelTask.this.presenter, str4);
                            GenerateExcelTask generateExcelTask = GenerateExcelTask.this;
                            // The share type given at construction picks how the view shares the
                            // written file.
                            generateExcelTask.presenter.view.shareFile(generateExcelTask.shareType, str4);
                        }
                    }
                };
                HeavyworkThreadHolder.getHandler().post(GenerateExcelTask.this.presenter.pendingTask);
                // Runs alongside the heavy-work post above with no ordering between them.
                GenerateExcelTask.this.presenter.mainHandler.post(new ExcelSuccessUiTask(this));
            }
        });
    }

    /**
     * Raw content from the caller, only read in run.
     */
    public final List contentList;
    public final String fileName;
    public final ScanCompletePresenter presenter;
    public final ScanCompletePresenter.ShareType shareType;
}
