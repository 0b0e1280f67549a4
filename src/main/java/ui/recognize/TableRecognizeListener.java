/*
 * Handles the network reply of a table recognition: Gson parses the JSON, each table's text is
 * stored on the ScanFile at that table's index, and the outcome goes to TableResultCallback
 * together with the scanFiles list given at construction. Every failure runs through finish, most
 * also sending a report event tagged with recordId, while progress is passed straight through.
 */
package ui.recognize;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrador.bigbang.ocr.common.base.bean.TableRecognizeResult;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import app.api.banner.RecognitionNetUtils;
import app.stat.report.ReportFactory;
import app.util2.AppUtils;
import report.event.model.ReportEvent;

import java.util.ArrayList;
import java.util.List;

public class TableRecognizeListener implements RecognitionNetUtils.RecognitionListener {

    public ArrayList<ScanFile> scanFiles;
    public Gson gson;
    public TableResultCallback callback;
    public String recordId;

    /**
     * onResult gets (true, false) on success; failures get false first, then true for a bad reply
     * or false for an error from onError2.
     */
    public interface TableResultCallback {
        void onResult(boolean accepted, boolean failed, String message, String name, ArrayList<ScanFile> list);

        void onProgress(int progress, int total);
    }

    public TableRecognizeListener(ArrayList<ScanFile> scanFiles, TableResultCallback callback, String recordId) {
        this.scanFiles = scanFiles;
        this.callback = callback;
        gson = new Gson();
        this.recordId = recordId;
    }

    @Override
    public void onSuccess(String json) {
        // A null or empty body fails without a report event.
        if (TextUtils.isEmpty(json)) {
            finish(true, "table recognize return success but content is empty");
            return;
        }
        TableRecognizeResult tableRecognizeResult = null;
        try {
            // The anonymous TypeToken carries the target type to Gson.
            tableRecognizeResult = gson.fromJson(json, new TypeToken<TableRecognizeResult>() {
            }.getType());
        } catch (Exception e) {
            // A parse failure leaves the result null, so the null branch below also calls finish
            // and sends a second report.
            LogUtils.error(true, "TableRecognizeListener", AppUtils.newBuilderWith("parse TableRecognizeResult exception: ").append(e.toString()).toString());
            ReportEvent report = ReportFactory.createReportWithReason(2, 1, "10094_5", "10094_5_2");
            report.addParam(1, AppUtils.newBuilderWith("parse TableRecognizeResult exception: ").append(e.toString()).toString());
            report.addParam(2, recordId);
            report.send();
        }
        if (tableRecognizeResult == null) {
            finish(true, "table recognize result is null");
            ReportEvent report = ReportFactory.createReportWithReason(2, 1, "10094_5", "10094_5_2");
            report.addParam(1, "table recognize result is null");
            report.addParam(2, recordId);
            report.send();
            return;
        }
        // A nonzero code is a failure; its code and server message go into both the callback
        // message and the report.
        if (tableRecognizeResult.getCode() != 0) {
            finish(true, AppUtils.newBuilderWith("table recognize failed, code:").append(tableRecognizeResult.getCode()).append(", message:").append(tableRecognizeResult.getMsg()).toString());
            ReportEvent report = ReportFactory.createReportWithReason(2, 1, "10094_5", "10094_5_3");
            report.addParam(1, AppUtils.newBuilderWith("table recognize failed, code:").append(tableRecognizeResult.getCode()).append(", message:").append(tableRecognizeResult.getMsg()).toString());
            report.addParam(2, recordId);
            report.send();
            return;
        }
        List<TableRecognizeResult.TableResult> tableResults = tableRecognizeResult.getTableResults();
        // A missing table list fails without a report event.
        if (tableResults == null) {
            finish(true, "table recognize error can not get table result");
            return;
        }
        LogUtils.info(true, "TableRecognizeListener", AppUtils.newBuilderWith("table recognize get result, size is ").append(tableResults.size()).toString());
        //清空已有的识别结果
        if (tableResults.isEmpty()) {
            // An empty list clears every file's table result so earlier results do not remain.
            for (ScanFile item : scanFiles) {
                item.setExcelResult("");
            }
        } else {
            int len = scanFiles.size();
            for (TableRecognizeResult.TableResult table : tableResults) {
                if (table != null) {
                    // Tables are matched by their index field, not list position; with three
                    // files, index 2 fills the third file and index 3 is logged and skipped.
                    int index = table.getIndex();
                    if (index >= 0 && index < len) {
                        // A null table or null recognition leaves that file's earlier result as it
                        // was.
                        if (table.getTableRecg() != null) {
                            String recg = table.getTableRecg().toString();
                            ScanFile scanFile = scanFiles.get(index);
                            scanFile.setExcelResult(recg);
                        }
                    } else {
                        LogUtils.error(true, "TableRecognizeListener", "table recognize table result index out of range:" + index);
                    }
                }
            }
        }
        // Success is reported even when some tables were skipped.
        callback.onResult(true, false, "", "table", scanFiles);
    }

    @Override
    public void onProgress(int progress, int total) {
        callback.onProgress(progress, total);
    }

    @Override
    public void onError2(String errorMsg) {
        // User cancellation is recognized by this exact message and sends no report, but still
        // ends through finish.
        if (!"failure cancel by user".equals(errorMsg)) {
            ReportEvent ev = ReportFactory.createReportWithReason(2, 1, "10094_5", "10094_5_1");
            ev.addParam(1, "table recognize failed, errorMsg:" + errorMsg);
            ev.addParam(2, recordId);
            ev.send();
        }
        finish(false, "recognize result OnFailure errorMsg =" + errorMsg);
    }

    /**
     * Logs the message and reports failure with the given flag as the second argument.
     */
    public final void finish(boolean accepted, String message) {
        LogUtils.printError(message);
        callback.onResult(false, accepted, message, "table", scanFiles);
    }

}
