/*
 * Handles the network reply of a text recognition: Gson parses the JSON, each result's paragraphs
 * are joined and stored on the ScanFile at that result's index, and the outcome goes to
 * TextResultCallback with the scanFiles list given at construction. Each failure branch calls the
 * callback directly, most also send a report event tagged with recordId, and progress is passed
 * straight through.
 */
package ui.recognize;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrador.bigbang.ocr.common.base.bean.UploadImageRecognizeResult;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import app.api.banner.RecognitionNetUtils;
import app.stat.report.ReportFactory;
import app.util2.AppUtils;
import report.event.model.ReportEvent;

import java.util.ArrayList;
import java.util.List;

public class TextRecognizeListener implements RecognitionNetUtils.RecognitionListener {

    public ArrayList<ScanFile> scanFiles;
    public Gson gson;
    public String recordId;
    public TextResultCallback callback;

    /**
     * As with the table listener, onResult gets (true, false) on success, (false, true) for a bad
     * reply and (false, false) for an error from onError2.
     */
    public interface TextResultCallback {
        void onResult(boolean accepted, boolean failed, String message, String name, ArrayList<ScanFile> list);

        void onProgress(int progress, int total);
    }

    public TextRecognizeListener(ArrayList<ScanFile> scanFiles, TextResultCallback callback, String recordId) {
        this.scanFiles = scanFiles;
        this.callback = callback;
        this.gson = new Gson();
        this.recordId = recordId;
    }

    @Override
    public void onSuccess(String json) {
        // A null or empty body fails without a report event.
        if (TextUtils.isEmpty(json)) {
            LogUtils.error(true, "TextRecognizeListener", "recognize result on listener success and content is empty");
            this.callback.onResult(false, true, "recognize result on listener success and content is empty", "text", this.scanFiles);
            return;
        }
        UploadImageRecognizeResult uploadImageRecognizeResult = null;
        try {
            uploadImageRecognizeResult = gson.fromJson(json, new TypeToken<UploadImageRecognizeResult>() {
            }.getType());
        } catch (Exception e) {
            // Unlike the table listener, a parse failure returns here, so only one report is sent.
            LogUtils.error(true, "TextRecognizeListener", "recognize result parse UploadImageRecognizeResult error");
            ReportEvent report = ReportFactory.createReportWithReason(2, 1, "10094_4", "10094_4_2");
            report.addParam(1, "recognize result parse UploadImageRecognizeResult error");
            report.addParam(2, this.recordId);
            report.send();
            this.callback.onResult(false, true, "recognize result parse UploadImageRecognizeResult error", "text", this.scanFiles);
            return;
        }
        // Gson can still yield null, for example from the JSON literal null.
        if (uploadImageRecognizeResult == null) {
            LogUtils.error(true, "TextRecognizeListener", "recognize result recognizeResult is null");
            this.callback.onResult(false, true, "recognize result recognizeResult is null", "text", this.scanFiles);
            ReportEvent report = ReportFactory.createReportWithReason(2, 1, "10094_4", "10094_4_2");
            report.addParam(1, "recognize result recognizeResult is null");
            report.addParam(2, this.recordId);
            report.send();
            return;
        }
        if (uploadImageRecognizeResult.getCode() == 0) {
            List<UploadImageRecognizeResult.ResultBean> arrayList = uploadImageRecognizeResult.getResult();
            // A null result list changes no file yet still reaches the success callback below.
            if (arrayList != null) {
                // An empty list clears every file's text so earlier results do not remain.
                if (arrayList.isEmpty()) {
                    //清空已有的识别结果
                    for (ScanFile item : this.scanFiles) {
                        item.setRecognize("");
                    }
                } else {
                    int i;
                    for (i = 0; i < arrayList.size(); i++) {
                        List<String> list = arrayList.get(i).getParagraphs();
                        int index = arrayList.get(i).getIndex();
                        // Each paragraph is followed by a newline, so ["a", "b"] becomes "a\nb\n",
                        // and null paragraphs give an empty string.
                        StringBuilder stringBuilder = new StringBuilder();
                        if (list != null) {
                            for (int k = 0; k < list.size(); k++) {
                                stringBuilder.append(list.get(k));
                                stringBuilder.append("\n");
                            }
                        }
                        // Results are matched by their index field; an index at or beyond the file
                        // count is logged and skipped.
                        if (this.scanFiles != null && this.scanFiles.size() > index) {
                            this.scanFiles.get(index).setRecognize(stringBuilder.toString());
                        } else {
                            LogUtils.error(true, "TextRecognizeListener", "recognize result index exceed scanfile size");
                        }
                    }
                }
            }
            // Reached for every code 0 reply, even when some results were skipped.
            this.callback.onResult(true, false, "", "text", this.scanFiles);
        } else {
            // A nonzero code fails with that code in the log, report and callback message.
            LogUtils.error(true, "TextRecognizeListener", AppUtils.newBuilderWith("recognize result on listener success and  getCode() = ").append(uploadImageRecognizeResult.getCode()).toString());
            ReportEvent report = ReportFactory.createReportWithReason(2, 1, "10094_4", "10094_4_3");
            report.addParam(1, AppUtils.newBuilderWith("recognize result on listener success and  getCode() = ").append(uploadImageRecognizeResult.getCode()).toString());
            report.addParam(2, this.recordId);
            report.send();
            this.callback.onResult(false, true, AppUtils.newBuilderWith("recognize result on listener success and  getCode() = ").append(uploadImageRecognizeResult.getCode()).toString(), "text", this.scanFiles);
        }
    }

    @Override
    public void onProgress(int progress, int total) {
        this.callback.onProgress(progress, total);
    }

    @Override
    public void onError2(String errorMsg) {
        LogUtils.error(true, "TextRecognizeListener", "recognize result OnFailure errorMsg =" + errorMsg);
        // User cancellation is recognized by this exact message and sends no report.
        if (!"failure cancel by user".equals(errorMsg)) {
            ReportEvent e = ReportFactory.createReportWithReason(2, 1, "10094_4", "10094_4_1");
            e.addParam(1, "recognize result OnFailure errorMsg =" + errorMsg);
            e.addParam(2, this.recordId);
            e.send();
        }
        // The raw errorMsg is passed on, without the prefix used in the log.
        this.callback.onResult(false, false, errorMsg, "text", this.scanFiles);
    }
}
