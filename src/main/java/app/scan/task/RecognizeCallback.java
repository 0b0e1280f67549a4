/*
 * Handles the network result of a recognition request for one scan file. It parses the JSON
 * response, stores the recognized text on the scan file, and notifies the batch-edit view. Every
 * failure path logs, and all except the empty-response case can also file a report. Failures reach
 * the view only while the host has one.
 */
package app.scan.task;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorrador.bigbang.ocr.common.base.bean.UploadImageRecognizeResult;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.List;

import app.api.banner.RecognitionNetUtils;
import app.scan.callback.BatchEditView;
import app.stat.report.ReportFactory;
import report.event.model.ReportEvent;

public class RecognizeCallback implements RecognitionNetUtils.RecognitionListener {
    public final ScanFile scanFile;
    public final ScanFilePresenter host;

    public RecognizeCallback(ScanFilePresenter host, ScanFile scanFile) {
        this.host = host;
        this.scanFile = scanFile;
    }

    @Override
    public void onProgress(int progress, int total) {
    }

    @Override
    public void onSuccess(String response) {
        UploadImageRecognizeResult recognizeResult;
        // A null or empty body counts as a failure, but no report is filed for it.
        if (TextUtils.isEmpty(response)) {
            LogUtils.e(host.recognizeType + " result on listener success and content is empty on recognition activity");
            if (host.view != null) {
                ScanFilePresenter.clearRecognizeResult(host, scanFile);
                ((BatchEditView) host.view).onRecognizeFailed(true);
                ((BatchEditView) host.view).onRecognizeResult(false, true, host.recognizeType + " result on listener success and content is empty on recognition activity", scanFile);
            }
            return;
        }
        try {
            // A parse exception is reported with detail 10094_4_2, the same detail that a null
            // result uses below.
            recognizeResult = (UploadImageRecognizeResult) host.gson.fromJson(response, new TypeToken<UploadImageRecognizeResult>() {
            }.getType());
        } catch (Exception e) {
            LogUtils.error(true, host.className, "recognize result parse UploadImageRecognizeResult error on recognition activity");
            ReportEvent reportEvent = ReportFactory.createReportWithReason(2, 1, "10094_4", "10094_4_2");
            reportEvent.putParam(1, "recognize result parse UploadImageRecognizeResult error on recognition activity");
            reportEvent.putParam(2, "RecognitionResultActivity");
            reportEvent.report();
            if (host.view != null) {
                ScanFilePresenter.clearRecognizeResult(host, scanFile);
                ((BatchEditView) host.view).onRecognizeFailed(true);
                ((BatchEditView) host.view).onRecognizeResult(false, true, "recognize result parse UploadImageRecognizeResult error on recognition activity", scanFile);
            }
            return;
        }
        // Gson returns null for some bodies, such as the JSON literal null, so this check is
        // separate from the parse failure above.
        if (recognizeResult == null) {
            LogUtils.error(true, host.className, "recognize result recognizeResult is null");
            // Unlike the parse case, this path updates the view before the report is sent, and it
            // reports whether or not a view exists.
            if (host.view != null) {
                ScanFilePresenter.clearRecognizeResult(host, scanFile);
                ((BatchEditView) host.view).onRecognizeFailed(true);
                ((BatchEditView) host.view).onRecognizeResult(false, true, "recognize result recognizeResult is null", scanFile);
            }
            ReportEvent reportEvent = ReportFactory.createReportWithReason(2, 1, "10094_4", "10094_4_2");
            reportEvent.putParam(1, "recognize result recognizeResult is null");
            reportEvent.putParam(2, "RecognitionResultActivity");
            reportEvent.report();
        } else if (recognizeResult.getCode() == 0) {
            List<UploadImageRecognizeResult.ResultBean> resultBeanList = recognizeResult.getResult();
            // With no result entries, the stored result is cleared, yet the view still gets the
            // success callback below.
            if (resultBeanList == null || resultBeanList.size() <= 0) {
                LogUtils.error(true, host.className, "recognize result get no text result");
                ScanFilePresenter.clearRecognizeResult(host, scanFile);
            } else {
                // Only the first result entry is read, and each paragraph is followed by a
                // newline, so ["a","b"] becomes "a\nb\n".
                List<String> paragraphs = resultBeanList.get(0).getParagraphs();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < paragraphs.size(); i++) {
                    sb.append(paragraphs.get(i));
                    sb.append("\n");
                }
                scanFile.setRecognize(sb.toString());
            }
            if (host.view != null) {
                ((BatchEditView) host.view).onRecognizeResult(true, false, "", scanFile);
            }
        } else {
            LogUtils.error(true, host.className, "recognize result on listener success and  getCode() != 0 on recognition activity and code =" + recognizeResult.getCode());
            ReportEvent reportEvent = ReportFactory.createReportWithReason(2, 1, "10094_4", "10094_4_3");
            reportEvent.putParam(1, "recognize result on listener success and  getCode = " + recognizeResult.getCode());
            reportEvent.putParam(2, "RecognitionResultActivity");
            reportEvent.report();
            if (host.view != null) {
                ScanFilePresenter.clearRecognizeResult(host, scanFile);
                ((BatchEditView) host.view).onRecognizeFailed(true);
                ((BatchEditView) host.view).onRecognizeResult(false, true, "recognize result on listener success and  getCode() != 0 on recognition activity and code =" + recognizeResult.getCode(), scanFile);
            }
        }
    }

    @Override
    public void onError2(String errorMsg) {
        LogUtils.e(host.recognizeType + " result OnFailure errorMsg =" + errorMsg);
        // A user cancel, signalled by this exact message, is logged but not reported.
        if (!"failure cancel by user".equals(errorMsg)) {
            ReportEvent reportEvent = ReportFactory.createReportWithReason(2, 1, host.recognizeType == "recognize" ? "10094_4" : "10094_5", host.recognizeType == "recognize" ? "10094_4_1" : "10094_5_1");
            reportEvent.putParam(1, host.recognizeType + " result OnFailure errorMsg =" + errorMsg);
            reportEvent.putParam(2, "RecognitionResultActivity");
            reportEvent.report();
        }
        // Network errors pass false to both failure flags, whereas response problems in onSuccess
        // pass true.
        if (host.view != null) {
            // For table recognition the Excel result is blanked; otherwise the text result is
            // blanked. This only happens while a view exists.
            if ("table".equals(host.recognizeType)) {
                scanFile.setExcelResult("");
            } else {
                scanFile.setRecognize("");
            }
            ((BatchEditView) host.view).onRecognizeFailed(false);
            ((BatchEditView) host.view).onRecognizeResult(false, false, "recognize result OnFailure errorMsg =" + errorMsg, scanFile);
        }
    }
}
