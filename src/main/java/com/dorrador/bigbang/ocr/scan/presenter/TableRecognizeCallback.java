/*
 * Receives table-recognition responses for files sent by RecognizeTask and writes the outcome onto
 * the ScanFile found by file name. Responses tagged tablev2 are parsed as TableRecognizeV2Result,
 * and the first table's html, header and footer are stored as a JSON string. Any other sign type
 * is parsed as TableRecognizeResult, and its first result's tableRecg is stored. Success sets
 * request state 1; failures clear the result and set -1, with tblErrorCode telling the cases
 * apart.
 */
package com.dorrador.bigbang.ocr.scan.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorrador.bigbang.ocr.algoLibs.manager.RecognitionNetUtils;
import com.dorrador.bigbang.ocr.common.base.bean.TableRecognizeResult;
import com.dorrador.bigbang.ocr.common.base.bean.TableRecognizeV2Result;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import app.log2.Logger;

import java.util.List;

import org.json.JSONObject;

public final class TableRecognizeCallback implements RecognitionNetUtils.OnUploadRecognitionTableRecognizeListener {
    public final ScannerPresenter presenter;

    public TableRecognizeCallback(ScannerPresenter scannerPresenter) {
        presenter = scannerPresenter;
    }

    @Override
    public final void OnFailure(String fileName, String errorMsg) {
        // A transport failure is marked with tblErrorCode 3, unlike the -1 used for unusable
        // responses in onSuccess.
        ScanFile scanFile = RecognitionNetUtils.getInstance().findRequestScanFile(fileName);
        if (scanFile != null) {
            scanFile.setExcelResult("");
            scanFile.setErrorMsg("");
            scanFile.setRequest(-1);
            scanFile.setTblErrorCode(3);
        }
    }

    @Override
    public final void onSuccess(String fileName, String responseJson, String signType) {
        // Every write below is null-guarded, so a response for an unknown file name is parsed but
        // dropped.
        ScanFile scanFile = RecognitionNetUtils.getInstance().findRequestScanFile(fileName);
        // An empty or null body returns without touching the ScanFile, which keeps whatever
        // request state it had.
        if (!TextUtils.isEmpty(responseJson)) {
            TableRecognizeResult tableRecognizeResult;
            TableRecognizeV2Result tableRecognizeV2Result;
            List<TableRecognizeV2Result.TableResult> tableResults;
            if (signType.equals("tablev2")) {
                try {
                    tableRecognizeV2Result = (TableRecognizeV2Result) presenter.gson.fromJson(responseJson, new TypeToken<TableRecognizeV2Result>() {
                    }.getType());
                } catch (Exception e) {
                    // A parse error is logged and then handled like a null result below.
                    Logger.logError("ScannerPresenter", "parse TableRecognizeResult exception: " + e.toString());
                    tableRecognizeV2Result = null;
                }
                if (tableRecognizeV2Result == null) {
                    if (scanFile != null) {
                        scanFile.setExcelResult("");
                        scanFile.setErrorMsg("");
                        scanFile.setRequest(-1);
                        scanFile.setTblErrorCode(-1);
                    }
                    return;
                }
                tableResults = tableRecognizeV2Result.getTableResults();
                // With no tables, the server's own message and code are copied, so tblErrorCode
                // carries the server code rather than -1.
                if (tableResults == null || tableResults.isEmpty()) {
                    if (scanFile != null) {
                        scanFile.setExcelResult("");
                        scanFile.setErrorMsg(tableRecognizeV2Result.getMsg());
                        scanFile.setRequest(-1);
                        scanFile.setTblErrorCode(tableRecognizeV2Result.getCode());
                    }
                    return;
                }
                // Only the first table is used; any further ones are ignored.
                TableRecognizeV2Result.TableResult result = tableResults.get(0);
                if (result == null) {
                    if (scanFile != null) {
                        scanFile.setExcelResult("");
                        scanFile.setErrorMsg("");
                        scanFile.setRequest(-1);
                        scanFile.setTblErrorCode(-1);
                    }
                    return;
                }
                try {
                    JSONObject jsAll = new JSONObject();
                    // org.json drops a key whose value is null, so a missing header or footer is
                    // absent from the stored JSON rather than null.
                    jsAll.put("html", result.getHtml());
                    jsAll.put("sheetFooter", result.getSheetFooter());
                    jsAll.put("sheetHeader", result.getSheetHeader());
                    if (scanFile != null) {
                        scanFile.setRequest(1);
                        scanFile.setExcelResult(jsAll.toString());
                        scanFile.setTblErrorCode(0);
                    }
                } catch (Exception e) {
                    // JSONObject.put declares the checked JSONException; landing here is treated
                    // as an unusable response.
                    if (scanFile != null) {
                        scanFile.setExcelResult("");
                        scanFile.setErrorMsg("");
                        scanFile.setRequest(-1);
                        scanFile.setTblErrorCode(-1);
                    }
                }
                return;
            }
            // Any sign type other than tablev2 reaches this parse.
            try {
                tableRecognizeResult = (TableRecognizeResult) presenter.gson.fromJson(responseJson, new TypeToken<TableRecognizeResult>() {
                }.getType());
            } catch (Exception e) {
                // These fields are set again by the null check below, so a parse error ends the
                // same way as an empty result.
                tableRecognizeResult = null;
                if (scanFile != null) {
                    scanFile.setExcelResult("");
                    scanFile.setErrorMsg("");
                    scanFile.setRequest(-1);
                    scanFile.setTblErrorCode(-1);
                }
            }
            // Success needs code 0 and at least one result. The stored error code then comes from
            // the first result's own error_code, and any earlier error message is left in place.
            if (tableRecognizeResult == null || tableRecognizeResult.getCode() != 0 || tableRecognizeResult.getTableResults() == null || tableRecognizeResult.getTableResults().isEmpty()) {
                if (scanFile != null) {
                    scanFile.setExcelResult("");
                    scanFile.setErrorMsg("");
                    scanFile.setRequest(-1);
                    scanFile.setTblErrorCode(-1);
                }
            } else if (scanFile != null) {
                scanFile.setExcelResult(((com.dorrador.bigbang.ocr.common.base.bean.TableRecognizeResult.TableResult) tableRecognizeResult.getTableResults().get(0)).getTableRecg().toString());
                scanFile.setRequest(1);
                scanFile.setTblErrorCode(((com.dorrador.bigbang.ocr.common.base.bean.TableRecognizeResult.TableResult) tableRecognizeResult.getTableResults().get(0)).getError_code());
            }
        }
    }
}
