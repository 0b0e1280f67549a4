/*
 * Adapts the network upload-and-recognize listener to a TextRecognizeCallback for text recognition
 * over a list of ScanFile items. A successful body is parsed with Gson into
 * UploadImageRecognizeResult. On code 0 each result's paragraphs are joined and stored in the
 * ScanFile at that result's index, and onComplete(true, ...) follows. Every other outcome calls
 * onComplete with isSuccess false, and most of them are logged and reported with the task id.
 */
package com.dorrador.bigbang.ocr.file.ui.callback;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrador.bigbang.ocr.algoLibs.manager.RecognitionNetUtils;
import com.dorrador.bigbang.ocr.common.base.bean.UploadImageRecognizeResult;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;
import java.util.List;

import app.common.helpers.CompositeHelper;
import app.log2.Logger;
import ffpm.report.FfpmReportFactory;

public final class TextRecognizeListener implements RecognitionNetUtils.OnUploadImgAndRecognizeListener {

    /**
     * Raw list whose elements are cast to ScanFile; entries are updated in place, and this same
     * list is passed to every onComplete call.
     */
    public final ArrayList scanFiles;
    public final TextRecognizeCallback callback;
    public final Gson gson;

    public final String taskId;

    public TextRecognizeListener(ArrayList scanFiles,
                                 TextRecognizeCallback callback, String taskId) {
        this.scanFiles = scanFiles;
        this.callback = callback;
        gson = new Gson();
        this.taskId = taskId;
    }

    @Override
    public final void OnFailure(String errorMessage) {
        // The prefixed form goes only to the log and the report, while the callback receives the
        // bare error message.
        String result = "recognize result OnFailure errorMsg =" + errorMessage;
        Logger.logError("TextRecognizeListener", result);
        // A user cancellation is not reported, but it still completes the callback as a failure.
        if (!"failure cancel by user".equals(errorMessage)) {
            CompositeHelper report = FfpmReportFactory.newReportWithReason("10094_4", "10094_4_1");
            report.setData(1, result);
            report.setData(2, taskId);
            report.postReport();
        }
        // isTimeOut is true only when the message contains "timeout".
        this.callback.onComplete(false, errorMessage.contains("timeout"), errorMessage, scanFiles);
    }

    @Override
    public final void onProgress(int nowNum, int totalNum) {
        this.callback.onProgress(nowNum, totalNum);
    }

    @Override
    public final void onSuccess(String content) {
        UploadImageRecognizeResult recognizeResult;
        if (!TextUtils.isEmpty(content)) {
            try {
                recognizeResult = this.gson.fromJson(content, new TypeToken<UploadImageRecognizeResult>() {}.getType());
            } catch (Exception e) {
                String errorResult = "recognize result parse UploadImageRecognizeResult error";
                Logger.logError("TextRecognizeListener", errorResult);
                CompositeHelper report = FfpmReportFactory.newReportWithReason("10094_4", "10094_4_2");
                report.setData(1, errorResult);
                report.setData(2, taskId);
                report.postReport();
                this.callback.onComplete(false, true, errorResult, scanFiles);
                return;
            }

            // Reached when the body parses to null, such as the JSON literal null; here the
            // callback runs before the report is posted.
            if (recognizeResult == null) {
                String result1 = "recognize result recognizeResult is null";
                Logger.logError("TextRecognizeListener", result1);
                this.callback.onComplete(false, true, result1, scanFiles);
                CompositeHelper report = FfpmReportFactory.newReportWithReason("10094_4", "10094_4_2");
                report.setData(1, result1);
                report.setData(2, taskId);
                report.postReport();
                return;
            }
            // Code 0 is the only success; it completes successfully even when the result list is
            // null, and in that case every file is left as it was.
            if (recognizeResult.getCode() == 0) {
                List<UploadImageRecognizeResult.ResultBean> resultBeans = recognizeResult.getResult();
                if (resultBeans != null) {
                    // An empty result list clears the recognized text of every scan file.
                    if (resultBeans.isEmpty()) {
                        for (int i = 0; i < scanFiles.size(); i++) {
                            ((ScanFile) scanFiles.get(i)).setRecognize("");
                        }
                    } else {
                        // Paragraphs are joined with a newline after each one; for example,
                        // ["a","b"] becomes "a\nb\n", and a null paragraph list gives an empty
                        // string.
                        for (int i = 0; i < resultBeans.size(); i++) {
                            List<String> paragraphs = resultBeans.get(i).getParagraphs();
                            int index = resultBeans.get(i).getIndex();
                            StringBuilder builder = new StringBuilder();
                            if (paragraphs != null) {
                                for (int j = 0; j < paragraphs.size(); j++) {
                                    builder.append(paragraphs.get(j));
                                    builder.append("\n");
                                }
                            }

                            // Text and error code are stored only for an index inside the list;
                            // for example, with 2 files an index of 2 is logged and dropped.
                            if (index >= 0 && scanFiles.size() > index) {
                                ((ScanFile) scanFiles.get(index)).setRecErrorCode(resultBeans.get(i).getError_code());
                                ((ScanFile) scanFiles.get(index)).setRecognize(builder.toString());
                            } else {
                                Logger.logError("TextRecognizeListener", "recognize result index exceed scanfile size");
                            }
                        }
                    }
                }
                this.callback.onComplete(true, false, "", scanFiles);
                return;
            }

            // A nonzero code is logged and reported, then completes as a timeout failure with the
            // code in the result string.
            String result2 = "recognize result on listener success and  getCode() = " + recognizeResult.getCode();
            Logger.logError("TextRecognizeListener", result2);
            CompositeHelper report = FfpmReportFactory.newReportWithReason("10094_4", "10094_4_3");
            report.setData(1, result2);
            report.setData(2, taskId);
            report.postReport();

            String result = "recognize result on listener success and  getCode() = " + recognizeResult.getCode();
            this.callback.onComplete(false, true, result, scanFiles);
            return;
        }

        // An empty or null body is logged and completed as a timeout failure without a report.
        String result = "recognize result on listener success and content is empty";
        Logger.logError("TextRecognizeListener", result);
        this.callback.onComplete(false, true, result, scanFiles);
    }
}
