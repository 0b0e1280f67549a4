package com.dorrador.bigbang.ocr.file.ui.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.common.base.bean.UploadWordOfPdfResult;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.viewmodel.ScanFileListViewModel;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;

import java.io.File;

import app.fileview.FileListView;

/**
 * FileOperationCallback's success step: reads the server's answer to a text-to-document request,
 * writes the returned file (fileType 1 word/ ".docx", 2 pdf/ ".pdf", 3 and 4 excel/ ".xls" under
 * ScanOfficer) and hands its path on. Kind 4 reports to an OfficeFilePresenter's folder view
 * (createPdfSuccess), 8 to ScanFileListViewModel.exportLive, 9 to
 * SlideRecognitionResultViewModel.translateLiveData, the path the result screens share (as their
 * PDF export's). Failures go to each target's report with the
 * codes WordConvertCallback uses: 1001 parse, 1002 null, 1003 server code, 1004 no payload.
 */
public final class OfficeResultTask implements Runnable {
    public final FileOperationCallback callback;
    public final String json;
    public final int fileType;
    public final String name;
    public final int kind;

    public OfficeResultTask(FileOperationCallback callback, String json, int fileType, String name, int kind) {
        this.callback = callback;
        this.json = json;
        this.fileType = fileType;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public final void run() {
        UploadWordOfPdfResult result;
        try {
            result = new Gson().fromJson(json, UploadWordOfPdfResult.class);
        } catch (Exception e) {
            fail(1001, "parse UploadWordOfPdfResult exception:" + e);
            return;
        }
        if (result == null) {
            fail(1002, "recognizeResult is null");
            return;
        }
        if (result.getCode() != 0) {
            fail(1003, "code:" + result.getCode() + ", message:" + result.getMsg());
            return;
        }
        if (result.getResult() == null || result.getResult().getDocx_b64() == null) {
            fail(1004, "can not get base64File");
            return;
        }
        String folder = fileType == 1 ? "word/" : fileType == 2 ? "pdf/" : "excel/";
        String suffix = fileType == 1 ? ".docx" : fileType == 2 ? ".pdf" : ".xls";
        String dir = Environment.getExternalStorageDirectory().toString() + "/ScanOfficer/" + folder;
        AppUtils2.createDirectory(dir);
        String path = AppUtils2.createFileWithDirs(dir, "/" + name + suffix).getPath();
        String reportId = fileType == 3 ? "10094_8" : "10094_7";
        AppUtils2.decodeBase64ToFile(result.getResult().getDocx_b64(), path, reportId, reportId + "_5");
        // The media scanner broadcast makes the new file visible to other apps.
        ModuleApplication.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        switch (kind) {
            case 4:
                OfficeFilePresenter presenter = (OfficeFilePresenter) callback.target;
                presenter.mainHandler.post(() -> {
                    if (presenter.data != null) {
                        ((FileListView) presenter.data).createPdfSuccess(path, null);
                    }
                });
                break;
            case 8:
                ScanFileListViewModel listModel = (ScanFileListViewModel) callback.target;
                listModel.loadingLiveData.postValue(false);
                listModel.exportLive.postValue(path);
                break;
            default:
                SlideRecognitionResultViewModel slideModel = (SlideRecognitionResultViewModel) callback.target;
                slideModel.loadingLiveData.postValue(false);
                slideModel.translateLiveData.postValue(path);
                break;
        }
    }

    private void fail(int errorCode, String message) {
        switch (kind) {
            case 4:
                OfficeFilePresenter presenter = (OfficeFilePresenter) callback.target;
                presenter.mainHandler.post(new CheckDownloadTask(presenter, 0));
                OfficeFilePresenter.reportFailure(presenter, fileType, errorCode, message);
                break;
            case 8:
                ScanFileListViewModel listModel = (ScanFileListViewModel) callback.target;
                ScanFileListViewModel.reportOfficeFailure(listModel, fileType, errorCode, message);
                listModel.loadingLiveData.postValue(false);
                break;
            default:
                SlideRecognitionResultViewModel slideModel = (SlideRecognitionResultViewModel) callback.target;
                SlideRecognitionResultViewModel.showConvertError(slideModel, fileType, errorCode, message);
                slideModel.loadingLiveData.postValue(false);
                break;
        }
    }
}
