/*
 * Receives table recognition results for an uploaded image and stores them on the ScanFile matched
 * by image id in the scan file list activity. Failures and unusable results clear the excel result
 * and error message and set the request state to -1. Success sets it to 1 and stores either a JSON
 * object built from the first v2 table or the first legacy table's recognition data. When no
 * ScanFile matches, every write is skipped, and an empty result string returns without touching
 * the file.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.algoLibs.manager.RecognitionNetUtils;
import com.dorrador.bigbang.ocr.common.base.bean.TableRecognizeResult;
import com.dorrador.bigbang.ocr.common.base.bean.TableRecognizeV2Result;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import app.log2.Logger;

import java.util.List;

import org.json.JSONObject;

public final class TableRecognizeCallback implements RecognitionNetUtils.OnUploadRecognitionTableRecognizeListener {
    public final ScanFileListActivity activity;

    public TableRecognizeCallback(ScanFileListActivity scanFileListActivity) {
        this.activity = scanFileListActivity;
    }

    @Override // com.dorrador.bigbang.ocr.algoLibs.manager.RecognitionNetUtils.OnUploadRecognitionTableRecognizeListener
    public final void OnFailure(String imageId, String message) {
        ScanFile findScanFileByImageId;
        ScanFileListActivity scanFileListActivity = this.activity;
        // A failure callback sets table error code 3, distinct from the -1 that onSuccess uses for
        // unparseable legacy results.
        findScanFileByImageId = ScanFileListActivity.findScanFileByImageId(scanFileListActivity, imageId);
        if (findScanFileByImageId != null) {
            findScanFileByImageId.setExcelResult("");
            findScanFileByImageId.setErrorMsg("");
            findScanFileByImageId.setRequest(-1);
            findScanFileByImageId.setTblErrorCode(3);
        }
    }

    @Override // com.dorrador.bigbang.ocr.algoLibs.manager.RecognitionNetUtils.OnUploadRecognitionTableRecognizeListener
    public final void onSuccess(String imageId, String result, String resultType) {
        ScanFile findScanFileByImageId;
        ScanFileListActivity scanFileListActivity = this.activity;
        findScanFileByImageId = ScanFileListActivity.findScanFileByImageId(scanFileListActivity, imageId);
        // An empty result leaves all of the file's fields, including its request state, as they
        // were.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        TableRecognizeV2Result tableRecognizeV2Result = null;
        TableRecognizeResult tableRecognizeResult = null;
        // resultType "tablev2" selects the v2 schema; any other value is parsed with the legacy
        // TableRecognizeResult layout. resultType must not be null here.
        if (resultType.equals("tablev2")) {
            try {
                tableRecognizeV2Result = (TableRecognizeV2Result) new Gson().fromJson(result, TableRecognizeV2Result.class);
            } catch (Exception e) {
                // A v2 parse error is only logged; the null result then reaches the empty-tables
                // branch, which sets request -1 without changing tblErrorCode.
                String errorMessage = "parse TableRecognizeResult exception: " + e.toString();
                Logger.logError(scanFileListActivity.logTag, errorMessage);
            }
            List<TableRecognizeV2Result.TableResult> tableResults = tableRecognizeV2Result != null ? tableRecognizeV2Result.getTableResults() : null;
            if (tableResults != null && !tableResults.isEmpty()) {
                // Only the first table is kept. Its html, footer and header are packed into one
                // JSON string such as {"html":"<table>..","sheetFooter":..,"sheetHeader":..}, with
                // error code 0. A null footer or header is left out, since JSONObject.put with a
                // null value removes the key.
                TableRecognizeV2Result.TableResult tableResult = tableResults.get(0);
                if (tableResult.getHtml() != null) {
                    try {
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("html", tableResult.getHtml());
                        jSONObject.put("sheetFooter", tableResult.getSheetFooter());
                        jSONObject.put("sheetHeader", tableResult.getSheetHeader());
                        if (findScanFileByImageId != null) {
                            findScanFileByImageId.setRequest(1);
                            findScanFileByImageId.setExcelResult(jSONObject.toString());
                            findScanFileByImageId.setTblErrorCode(0);
                        }
                    } catch (Exception e) {
                        if (findScanFileByImageId != null) {
                            findScanFileByImageId.setExcelResult("");
                            findScanFileByImageId.setErrorMsg("");
                            findScanFileByImageId.setRequest(-1);
                        }
                    }
                } else if (findScanFileByImageId != null) {
                    findScanFileByImageId.setExcelResult("");
                    findScanFileByImageId.setErrorMsg("");
                    findScanFileByImageId.setRequest(-1);
                }
            } else if (findScanFileByImageId != null) {
                findScanFileByImageId.setExcelResult("");
                findScanFileByImageId.setErrorMsg("");
                findScanFileByImageId.setRequest(-1);
            }
        } else {
            try {
                tableRecognizeResult = (TableRecognizeResult) new Gson().fromJson(result, TableRecognizeResult.class);
            } catch (Exception e) {
                // Unlike the v2 path, a legacy parse error writes the failure state at once with
                // tblErrorCode -1; the null result then writes the same state again in the else
                // branch below.
                if (findScanFileByImageId != null) {
                    findScanFileByImageId.setExcelResult("");
                    findScanFileByImageId.setErrorMsg("");
                    findScanFileByImageId.setRequest(-1);
                    findScanFileByImageId.setTblErrorCode(-1);
                }
            }
            // Success needs code 0 and a non-empty table list; tblErrorCode then comes from the
            // first table's own error_code rather than being set to 0.
            if (tableRecognizeResult != null && tableRecognizeResult.getCode() == 0 && tableRecognizeResult.getTableResults() != null
                    && !tableRecognizeResult.getTableResults().isEmpty()) {
                if (findScanFileByImageId != null) {
                    findScanFileByImageId.setExcelResult(((TableRecognizeResult.TableResult) tableRecognizeResult.getTableResults().get(0)).getTableRecg().toString());
                    findScanFileByImageId.setRequest(1);
                    findScanFileByImageId.setTblErrorCode(((TableRecognizeResult.TableResult) tableRecognizeResult.getTableResults().get(0)).getError_code());
                }
            } else if (findScanFileByImageId != null) {
                findScanFileByImageId.setExcelResult("");
                findScanFileByImageId.setErrorMsg("");
                findScanFileByImageId.setRequest(-1);
                findScanFileByImageId.setTblErrorCode(-1);
            }
        }
    }
}
