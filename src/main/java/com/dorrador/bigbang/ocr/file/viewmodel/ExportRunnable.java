/*
 * Builds and sends an office conversion request for a ScanFileListViewModel, choosing Excel or
 * Word by action. Action 0 gathers each file's stored Excel result JSON into one array and sends
 * it with an ExcelGenerateCallback. Any other action turns the items into JSON lines with
 * toJsonLines and sends them as Word paragraphs with a FileOperationCallback. Results arrive
 * through those callbacks.
 */
package com.dorrador.bigbang.ocr.file.viewmodel;

import android.text.TextUtils;
import android.util.Log;

import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.protocol.TextConvertWordRequest;
import com.dorrador.bigbang.ocr.file.ui.presenter.FileOperationCallback;
import com.dorrador.bigbang.ocr.resource.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import app.log2.Logger;

public final class ExportRunnable implements Runnable {
    public final ScanFileListViewModel viewModel;
    /**
     * Holds ScanFiles for action 0, and share contents passed to toJsonLines for any other action.
     */
    public final ArrayList items;
    /**
     * The tag for action 0, or the title handed to the Word callback.
     */
    public final String title;
    public final int action;

    public ExportRunnable(ScanFileListViewModel viewModel, ArrayList items, String moveFolderInfo, int i) {
        this.action = i;
        this.viewModel = viewModel;
        this.items = items;
        this.title = moveFolderInfo;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                ArrayList scanFiles = this.items;
                String tag = this.title;
                ScanFileListViewModel vm = this.viewModel;
                vm.getClass();
                try {
                    TextConvertWordRequest textConvertWordRequest = new TextConvertWordRequest();
                    JSONArray jSONArray = new JSONArray();
                    Iterator it = scanFiles.iterator();
                    while (it.hasNext()) {
                        ScanFile scanFile = (ScanFile) it.next();
                        // Files with no Excel result are skipped; the array can end up empty and
                        // is still sent.
                        if (!TextUtils.isEmpty(scanFile.getExcelResult())) {
                            jSONArray.put(new JSONObject(scanFile.getExcelResult()));
                        }
                    }

                    textConvertWordRequest.setUrlType(1);
                    textConvertWordRequest.addParamStringValue("excel_data", jSONArray.toString());
                    textConvertWordRequest.addParamStringValue("label", "save_excel");
                    BusinessFileManager.ocrManager().textConvertWord(textConvertWordRequest, new ExcelGenerateCallback(vm, tag));
                } catch (Exception e) {
                    e.toString();
                }
                break;
            }
            default: {
                ScanFileListViewModel vm = this.viewModel;
                vm.getClass();
                ArrayList shareContents = this.items;
                String shareContent;
                // An empty list is replaced by one blank entry so toJsonLines still has a
                // paragraph to encode.
                if (shareContents.size() < 1) {
                    Logger.logError("ScanFileListViewModel", "shareContentList is empty");
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(" ");
                    shareContent = ScanFileListViewModel.toJsonLines(arrayList);
                } else {
                    shareContent = ScanFileListViewModel.toJsonLines(shareContents);
                }
                // If toJsonLines returns an empty string, the failure toast is posted and loading
                // is cleared instead of sending a request.
                if (!TextUtils.isEmpty(shareContent)) {
                    TextConvertWordRequest textConvertWordRequest2 = new TextConvertWordRequest();
                    textConvertWordRequest2.addParamStringValue("label", "save_word");
                    textConvertWordRequest2.addParamStringValue("paragraphs_list", shareContent);
                    BusinessFileManager.ocrManager().textConvertWord(textConvertWordRequest2, new FileOperationCallback(this.title, 1, 1, vm));
                } else {
                    Log.e("ScanFileListViewModel", "generateWordOrPdf, shareContent is empty");
                    vm.toastLive.postValue(vm.appContext.getString(R.string.toast_create_word_fail));
                    vm.loadingLiveData.postValue(false);
                }
                break;
            }
        }
    }
}
