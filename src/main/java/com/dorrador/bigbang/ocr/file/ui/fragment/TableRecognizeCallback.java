/*
 * Handles the outcome of a table-recognition upload for a SlideTableResultItem, in one of two
 * modes chosen by caseIndex. In mode 0, a success for the page's current image id is parsed with
 * Gson into one of two response types, picked by the version string. The item's ScanFile then gets
 * either the first table's data or a failure state in its excel result, error message, request and
 * table error code. Completion goes to SlideTableResultItem.onRecognitionDone and the host's
 * current item is checked. Any other mode leaves the ScanFile alone and reports completion once
 * per image id, tracked in lastTableData.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrador.bigbang.ocr.algoLibs.manager.RecognitionNetUtils;
import com.dorrador.bigbang.ocr.common.base.bean.TableRecognizeResult;
import com.dorrador.bigbang.ocr.common.base.bean.TableRecognizeV2Result;

import java.lang.reflect.Type;
import java.util.List;

import app.log2.Logger;

import org.json.JSONObject;

public final class TableRecognizeCallback implements RecognitionNetUtils.OnUploadRecognitionTableRecognizeListener {

    /**
     * 0 selects the parsing mode, and every other value selects the once-per-id completion mode.
     */
    public final int caseIndex;
    public final SlideTableResultItem item;

    public TableRecognizeCallback(SlideTableResultItem item, int caseIndex) {
        this.caseIndex = caseIndex;
        this.item = item;
    }

    @Override
    public final void onSuccess(String imageId, String content, String version) {
        switch (caseIndex) {
            case 0:
                SlideTableResultItem item0 = item;
                // A response for an image other than the page's current one is ignored entirely:
                // no fields change and no completion is reported.
                if (item0.scanFile.getImageId().equals(imageId)) {
                    // Empty content skips parsing and leaves the scan file as it was, but
                    // completion is still reported below.
                    if (!TextUtils.isEmpty(content)) {
                        if (version.equals("tablev2")) {
                            TableRecognizeV2Result tableRecognizeResult = null;
                            try {
                                Gson gson = new Gson();
                                Type type = new TypeToken<TableRecognizeV2Result>() {
                                }.getType();
                                // A Gson exception is only logged, which leaves the result null,
                                // so the branch below marks the file as failed.
                                tableRecognizeResult = gson.fromJson(content, type);
                            } catch (Exception e) {
                                Logger.logError("ScanFileItemFragment", "parse TableRecognizeResult exception: " + e.toString());
                            }
                            if (tableRecognizeResult != null) {
                                List<TableRecognizeV2Result.TableResult> tableResultList = tableRecognizeResult.getTableResults();
                                if (tableResultList != null && !tableResultList.isEmpty()) {
                                    // Only the first table of the response is kept, and any
                                    // further tables are ignored.
                                    TableRecognizeV2Result.TableResult tableResultsBean = tableResultList.get(0);
                                    if (tableResultsBean != null) {
                                        try {
                                            // The stored Excel result is a JSON object string with
                                            // the keys html, sheetFooter and sheetHeader, taken
                                            // from that first table.
                                            JSONObject targetJsonObject = new JSONObject();
                                            targetJsonObject.put("html", tableResultsBean.getHtml());
                                            targetJsonObject.put("sheetFooter", tableResultsBean.getSheetFooter());
                                            targetJsonObject.put("sheetHeader", tableResultsBean.getSheetHeader());
                                            // On success, request becomes 1 and tblErrorCode
                                            // becomes 0, the pair that the failure branches set to
                                            // -1.
                                            item0.scanFile.setRequest(1);
                                            item0.scanFile.setExcelResult(targetJsonObject.toString());
                                            item0.scanFile.setTblErrorCode(0);
                                        } catch (Exception e) {
                                            item0.scanFile.setExcelResult("");
                                            item0.scanFile.setErrorMsg("");
                                            item0.scanFile.setRequest(-1);
                                            item0.scanFile.setTblErrorCode(-1);
                                        }
                                    } else {
                                        item0.scanFile.setExcelResult("");
                                        item0.scanFile.setErrorMsg("");
                                        item0.scanFile.setRequest(-1);
                                        item0.scanFile.setTblErrorCode(-1);
                                    }
                                } else {
                                    // A parsed response with no tables is the only failure path
                                    // that keeps the server's message and code instead of empty
                                    // strings and -1.
                                    item0.scanFile.setExcelResult("");
                                    item0.scanFile.setErrorMsg(tableRecognizeResult.getMsg());
                                    item0.scanFile.setRequest(-1);
                                    item0.scanFile.setTblErrorCode(tableRecognizeResult.getCode());
                                }
                            } else {
                                item0.scanFile.setExcelResult("");
                                item0.scanFile.setErrorMsg("");
                                item0.scanFile.setRequest(-1);
                                item0.scanFile.setTblErrorCode(-1);
                            }
                        } else {
                            // Unlike the v2 branch, a parse exception here writes the failure
                            // state at once, and the null result then leads the else branch below
                            // to write it again.
                            TableRecognizeResult tableRecognizeResult = null;
                            try {
                                Gson gson = new Gson();
                                Type type = new TypeToken<TableRecognizeResult>() {
                                }.getType();
                                tableRecognizeResult = gson.fromJson(content, type);
                            } catch (Exception e) {
                                if (item0.scanFile != null) {
                                    item0.scanFile.setExcelResult("");
                                    item0.scanFile.setErrorMsg("");
                                    item0.scanFile.setRequest(-1);
                                    item0.scanFile.setTblErrorCode(-1);
                                }
                            }
                            // Success here also needs response code 0 and at least one table, so a
                            // non-zero code with tables still counts as failure.
                            if (tableRecognizeResult != null && tableRecognizeResult.getCode() == 0 &&
                                    tableRecognizeResult.getTableResults() != null &&
                                    !tableRecognizeResult.getTableResults().isEmpty()) {
                                if (item0.scanFile != null) {
                                    // The first table's recognition data is stored in its string
                                    // form, and tblErrorCode takes that table's own error code
                                    // rather than 0.
                                    item0.scanFile.setExcelResult(tableRecognizeResult.getTableResults().get(0).getTableRecg().toString());
                                    item0.scanFile.setRequest(1);
                                    item0.scanFile.setTblErrorCode(tableRecognizeResult.getTableResults().get(0).getError_code());
                                }
                            } else {
                                if (item0.scanFile != null) {
                                    item0.scanFile.setExcelResult("");
                                    item0.scanFile.setErrorMsg("");
                                    item0.scanFile.setRequest(-1);
                                    item0.scanFile.setTblErrorCode(-1);
                                }
                            }
                        }
                    }
                    // Table recognition done
                    SlideTableResultItem.onRecognitionDone(item0);
                    // After completion the host's selected index is marked checked again (when the
                    // host takes the fragment's actions, as everywhere the fragment calls them).
                    TextSlideRecognitionResultFragment textResultFragment = item0.textResultFragment;
                    if (textResultFragment != null && textResultFragment.callback != null) {
                        textResultFragment.callback.setItemChecked(textResultFragment.clampCurrentPosition(), true);
                    }
                }
                break;
            default:
                SlideTableResultItem item1 = item;
                // lastTableData holds the last image id handled here (none at first, so a page with
                // an empty id counts too), and repeated callbacks for the same id do nothing. A new
                // id reports completion only if it matches the item's current image.
                if (!TextUtils.equals(item1.lastTableData, imageId)) {
                    // The id is recorded as handled below even when it does not match the current
                    // image. A later callback with that same id is then skipped.
                    if (item1.scanFile.getImageId().equals(imageId)) {
                        SlideTableResultItem.onRecognitionDone(item1);
                    }
                    TextSlideRecognitionResultFragment textResultFragment1 = item1.textResultFragment;
                    // Unlike completion, the host's item is checked for every new id, whether it
                    // matches or not.
                    if (textResultFragment1 != null && textResultFragment1.callback != null) {
                        textResultFragment1.callback.setItemChecked(textResultFragment1.clampCurrentPosition(), true);
                    }
                    item1.lastTableData = imageId;
                }
                break;
        }
    }

    @Override
    public final void OnFailure(String imageId, String errmsg) {
        switch (caseIndex) {
            case 0:
                SlideTableResultItem item0 = item;
                if (item0.scanFile.getImageId().equals(imageId)) {
                    item0.scanFile.setExcelResult("");
                    item0.scanFile.setErrorMsg("");
                    item0.scanFile.setRequest(-1);
                    item0.scanFile.setTblErrorCode(3);
                    // Here the host's item is checked before completion is reported, the reverse
                    // of the order in onSuccess.
                    TextSlideRecognitionResultFragment textResultFragment = item0.textResultFragment;
                    if (textResultFragment != null && textResultFragment.callback != null) {
                        textResultFragment.callback.setItemChecked(textResultFragment.clampCurrentPosition(), true);
                    }
                    SlideTableResultItem.onRecognitionDone(item0);
                }
                break;
            // In the completion-only mode, failures follow the same once-per-id rule as onSuccess
            // and leave the scan file unchanged.
            default:
                SlideTableResultItem item1 = item;
                if (!TextUtils.equals(item1.lastTableData, imageId)) {
                    if (item1.scanFile.getImageId().equals(imageId)) {
                        SlideTableResultItem.onRecognitionDone(item1);
                    }
                    TextSlideRecognitionResultFragment textResultFragment1 = item1.textResultFragment;
                    if (textResultFragment1 != null && textResultFragment1.callback != null) {
                        textResultFragment1.callback.setItemChecked(textResultFragment1.clampCurrentPosition(), true);
                    }
                    item1.lastTableData = imageId;
                }
                break;
        }
    }
}
