/*
 * Adapts a network upload-and-recognize listener to a TableRecognizeCallback for table recognition
 * over a list of ScanFile items. Progress passes straight through. Failures and bad responses are
 * logged, usually reported through FfpmReportFactory with the task id, and finish in onComplete
 * with isSuccess false through notifyResult. A successful body is parsed with Gson into the V2
 * shape or the older result shape, depending on recognizeType. Each table result is then written
 * into the ScanFile at its index, and onComplete(true, ...) delivers the same list after it has
 * been changed in place.
 */
package com.dorrador.bigbang.ocr.file.ui.callback;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrador.bigbang.ocr.algoLibs.manager.RecognitionNetUtils;
import com.dorrador.bigbang.ocr.common.base.bean.TableRecognizeResult;
import com.dorrador.bigbang.ocr.common.base.bean.TableRecognizeV2Result;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.common.helpers.CompositeHelper;
import app.log2.Logger;
import ffpm.report.FfpmReportFactory;

public final class TableRecognizeListener implements RecognitionNetUtils.OnUploadImgAndRecognizeListener {

    /**
     * Raw list whose elements are cast to ScanFile; entries are updated in place, and this same
     * list is passed to every onComplete call.
     */
    public final ArrayList scanFiles;
    public final TableRecognizeCallback callback;
    public final Gson gson;
    /**
     * Selects the parsing path: exactly "tablev2" uses TableRecognizeV2Result, and any other
     * value, including null, uses TableRecognizeResult.
     */
    public final String recognizeType;

    /**
     * Sent as data slot 2 of every failure report this class posts.
     */
    public final String taskId;

    public TableRecognizeListener(ArrayList scanFiles,
                                  TableRecognizeCallback tableRecognizeCallback, String taskId, String recognizeType) {
        this.scanFiles = scanFiles;
        this.callback = tableRecognizeCallback;
        gson = new Gson();
        this.taskId = taskId;
        this.recognizeType = recognizeType;
    }

    @Override
    public final void OnFailure(String errorMessage) {
        // A user cancellation is not reported, but it still completes the callback below as a
        // failure.
        if (!"failure cancel by user".equals(errorMessage)) {
            CompositeHelper report = FfpmReportFactory.newReportWithReason("10094_5", "10094_5_1");
            report.setData(1, "table recognize failed, errorMsg:" + errorMessage);
            report.setData(2, taskId);
            report.postReport();
        }
        String result = "recognize result OnFailure errorMsg =" + errorMessage;
        // The callback gets a prefixed result string, and isTimeOut is true only when the raw
        // message contains "timeout"; for example, "read timeout" gives true and "network error"
        // gives false.
        notifyResult(result, errorMessage.contains("timeout"));
    }

    @Override
    public final void onProgress(int nowNum, int totalNum) {
        this.callback.onProgress(nowNum, totalNum);
    }

    @Override
    public final void onSuccess(String content) {
        ArrayList scanFiles = this.scanFiles;
        TableRecognizeResult tableRecognizeResult = null;
        // An empty or null body counts as a timeout failure and posts no report.
        if (TextUtils.isEmpty(content)) {
            notifyResult("table recognize return success but content is empty", true);
            return;
        }
        if ("tablev2".equals(this.recognizeType)) {
            TableRecognizeV2Result tableRecognizeV2Result = null;
            try {
                tableRecognizeV2Result = (TableRecognizeV2Result) this.gson.fromJson(content, new TypeToken<TableRecognizeV2Result>() {
                }.getType());
            } catch (Exception e) {
                Logger.logError("TableRecognizeListener", "parse TableRecognizeResult exception: " + e.toString());
                CompositeHelper report = FfpmReportFactory.newReportWithReason("10094_5", "10094_5_2");
                report.setData(1, "parse TableRecognizeResult exception: " + e.toString());
                report.setData(2, taskId);
                report.postReport();
            }

            // Reached when parsing threw or when the body was the JSON literal null.
            if (tableRecognizeV2Result == null) {
                notifyResult("table recognize result is null", true);
                CompositeHelper report = FfpmReportFactory.newReportWithReason("10094_5", "10094_5_2");
                report.setData(1, "table recognize result is null");
                report.setData(2, taskId);
                report.postReport();
                return;
            }
            // Any nonzero service code is a failure; the code and message go into both the
            // callback result and the report.
            if (tableRecognizeV2Result.getCode() != 0) {
                String result2 = "table recognize failed, code:" + tableRecognizeV2Result.getCode() + ", message:" + tableRecognizeV2Result.getMsg();
                notifyResult(result2, true);
                CompositeHelper companion = FfpmReportFactory.newReportWithReason("10094_5", "10094_5_3");
                companion.setData(1, "table recognize failed, code:" + tableRecognizeV2Result.getCode() + ", message:" + tableRecognizeV2Result.getMsg());
                companion.setData(2, taskId);
                companion.postReport();
                return;
            }

            List<TableRecognizeV2Result.TableResult> tableResults = tableRecognizeV2Result.getTableResults();
            // A missing table list fails as a timeout without a report.
            if (tableResults == null) {
                notifyResult("table recognize error can not get table result", true);
                return;
            }

            // An empty list clears the Excel result of every scan file and still counts as success
            // below.
            if (tableResults.isEmpty()) {
                for (int i = 0; i < scanFiles.size(); i++) {
                    ((ScanFile) scanFiles.get(i)).setExcelResult("");
                }
            } else {
                int scanFileSize = scanFiles.size();
                for (TableRecognizeV2Result.TableResult tableResult : tableResults) {
                    if (tableResult != null) {
                        int index = tableResult.getIndex();
                        // A result index selects a scan file by position; for example, with 3
                        // files an index of 3 or -1 is logged and skipped, and no file changes for
                        // that result.
                        if (index < 0 || index >= scanFileSize) {
                            Logger.logError("TableRecognizeListener", "table recognize table result index out of range:" + index);
                        } else {
                            // With HTML present the file receives a JSON string and error code 0;
                            // without HTML only error code 1 is set, and any earlier Excel result
                            // is kept.
                            if (tableResult.getHtml() != null) {
                                try {
                                    // org.json drops a key whose value is null, so a missing
                                    // header or footer is simply absent from the stored string.
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("html", tableResult.getHtml());
                                    jsonObject.put("sheetFooter", tableResult.getSheetFooter());
                                    jsonObject.put("sheetHeader", tableResult.getSheetHeader());
                                    ((ScanFile) scanFiles.get(index)).setExcelResult(jsonObject.toString());
                                    ((ScanFile) scanFiles.get(index)).setTblErrorCode(0);
                                } catch (Exception ignored) {
                                    // a result whose JSON cannot be built is skipped
                                }
                            } else {
                                ((ScanFile) scanFiles.get(index)).setTblErrorCode(1);
                            }
                        }
                    }
                }
            }
        } else {
            // Older result shape: parse, null and code handling mirror the V2 branch above,
            // including the double report after a parse error.
            try {
                tableRecognizeResult = (TableRecognizeResult) this.gson.fromJson(content, new TypeToken<TableRecognizeResult>() {
                }.getType());
            } catch (Exception e) {
                Logger.logError("TableRecognizeListener", "parse TableRecognizeResult exception: " + e.toString());
                CompositeHelper report = FfpmReportFactory.newReportWithReason("10094_5", "10094_5_2");
                report.setData(1, "parse TableRecognizeResult exception: " + e.toString());
                report.setData(2, taskId);
                report.postReport();
            }

            if (tableRecognizeResult == null) {
                notifyResult("table recognize result is null", true);
                CompositeHelper report = FfpmReportFactory.newReportWithReason("10094_5", "10094_5_2");
                report.setData(1, "table recognize result is null");
                report.setData(2, taskId);
                report.postReport();
                return;
            }
            if (tableRecognizeResult.getCode() != 0) {
                String result2 = "table recognize failed, code:" + tableRecognizeResult.getCode() + ", message:" + tableRecognizeResult.getMsg();
                notifyResult(result2, true);
                CompositeHelper companion = FfpmReportFactory.newReportWithReason("10094_5", "10094_5_3");
                companion.setData(1, "table recognize failed, code:" + tableRecognizeResult.getCode() + ", message:" + tableRecognizeResult.getMsg());
                companion.setData(2, taskId);
                companion.postReport();
                return;
            }

            List<TableRecognizeResult.TableResult> tableResults = tableRecognizeResult.getTableResults();
            if (tableResults == null) {
                notifyResult("table recognize error can not get table result", true);
                return;
            }

            if (tableResults.isEmpty()) {
                for (int i = 0; i < scanFiles.size(); i++) {
                    ((ScanFile) scanFiles.get(i)).setExcelResult("");
                }
            } else {
                int scanFileSize = scanFiles.size();
                for (TableRecognizeResult.TableResult tableResult : tableResults) {
                    if (tableResult != null) {
                        int index = tableResult.getIndex();
                        if (index < 0 || index >= scanFileSize) {
                            Logger.logError("TableRecognizeListener", "table recognize table result index out of range:" + index);
                        } else {
                            // The toString form of tableRecg is stored only when it is present,
                            // but the error code is copied from the result in every case, unlike
                            // the V2 path, which derives it from whether HTML is present.
                            if (tableResult.getTableRecg() != null) {
                                String tableRecg = tableResult.getTableRecg().toString();
                                ((ScanFile) scanFiles.get(index)).setExcelResult(tableRecg);
                            }
                            ((ScanFile) scanFiles.get(index)).setTblErrorCode(tableResult.getError_code());
                        }
                    }
                }
            }
        }
        // Reached only when no early return fired, including the case where the table list was
        // empty.
        this.callback.onComplete(true, false, "", scanFiles);
    }

    /**
     * Shared failure exit: logs the result and completes with isSuccess false; every caller in
     * this class runs it before any scan file is modified.
     */
    public final void notifyResult(String result, boolean isTimeOut) {
        Logger.logErrorArgs(result);
        this.callback.onComplete(false, isTimeOut, result, this.scanFiles);
    }
}
