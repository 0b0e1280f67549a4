/*
 * Turns a server response holding an encoded document into a saved file. The JSON is parsed with
 * the view model's Gson and then checked in order for a parse exception, a null object, a nonzero
 * code and a missing encoded payload. Each of these is reported through onOfficeFileFailed with
 * codes 1001 to 1004 in that order. On success, the payload is written to a path chosen by type, a
 * media scanner broadcast is sent for it, and the path is posted to loadingMessage.
 */
package app.file.task;

import android.content.Intent;
import android.net.Uri;

import com.dorrador.bigbang.ocr.common.base.bean.UploadWordOfPdfResult;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;

import java.io.File;

import app.strings.StringBuilders;
import app.util2.AppUtils;

/**
 * 解析并保存 Office 类（docx/pdf/xls）识别结果，成功后广播媒体扫描并通知 ViewModel
 */
public final class SaveOfficeFileTask implements Runnable {
    private final SlideRecognitionResultViewModel.UploadCallback viewModelCallback;
    private final String base64Result;
    private final int fileType;
    private final String fileName;

    public SaveOfficeFileTask(SlideRecognitionResultViewModel.UploadCallback viewModelCallback, String base64Result, int fileType, String fileName) {
        this.viewModelCallback = viewModelCallback;
        this.base64Result = base64Result;
        this.fileType = fileType;
        this.fileName = fileName;
    }

    @Override
    public final void run() {
        SlideRecognitionResultViewModel.UploadCallback cb = this.viewModelCallback;
        String result = this.base64Result;
        int type = this.fileType;
        String name = this.fileName;

        UploadWordOfPdfResult recognizeResult;
        try {
            // A null response string makes Gson return null, which takes the 1002 branch rather
            // than 1001.
            recognizeResult = cb.getViewModel().gson.fromJson(result, UploadWordOfPdfResult.class);
        } catch (Exception e) {
            String format = String.format("parse %s exception:%s",
                    "UploadWordOfPdfResult", e.toString());
            SlideRecognitionResultViewModel.onOfficeFileFailed(
                    cb.getViewModel(), type, 1001, format);
            return;
        }

        if (recognizeResult == null) {
            SlideRecognitionResultViewModel.onOfficeFileFailed(
                    cb.getViewModel(), type, 1002, "recognizeResult is null");
            return;
        }

        if (recognizeResult.getCode() != 0) {
            SlideRecognitionResultViewModel.onOfficeFileFailed(
                    cb.getViewModel(), type, 1003,
                    "code:" + recognizeResult.getCode()
                            + ", message:" + recognizeResult.getMsg());
            return;
        }

        String base64File = null;
        if (recognizeResult.getResult() != null) {
            // The encoded data is read from the docx field for every type, including PDF and Excel
            // exports.
            base64File = recognizeResult.getResult().getDocx_b64();
        }

        if (base64File == null) {
            SlideRecognitionResultViewModel.onOfficeFileFailed(
                    cb.getViewModel(), type, 1004, "can not get base64File");
            return;
        }

        String filePath = this.getFilePath(type, name);
        // Type 3 passes one pair of identifiers and every other type passes the other pair.
        AppUtils.convertToDocFile(base64File, filePath,
                type == 3 ? "10094_8" : "10094_7",
                type == 3 ? "10094_8_6" : "10094_7_5");

        // The broadcast asks the system media scanner to index the newly written file.
        Uri fileUri = Uri.fromFile(new File(filePath));
        Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fileUri);
        ModuleApplication.getApplication().sendBroadcast(scanIntent);
        cb.getViewModel().loadingMessage.postValue(filePath);
    }

    /**
     * Maps type 1 to a .docx under a word/ segment, type 2 to a .pdf under pdf/, and type 3 to an
     * .xls under excel/, each below a ScanOfficer external path. Any other type yields null, so
     * callers must pass 1, 2 or 3.
     */
    private String getFilePath(int type, String fileName) {
        switch (type) {
            case 1: {
                return StringBuilders.buildFilePath("/", fileName, ".docx",
                        StringBuilders.buildExternalPath(new StringBuilder(),
                                "/ScanOfficer/", "word/"));
            }
            case 2: {
                return StringBuilders.buildFilePath("/", fileName, ".pdf",
                        StringBuilders.buildExternalPath(new StringBuilder(),
                                "/ScanOfficer/", "pdf/"));
            }
            case 3: {
                return StringBuilders.buildFilePath("/", fileName, ".xls",
                        StringBuilders.buildExternalPath(new StringBuilder(),
                                "/ScanOfficer/", "excel/"));
            }
            default: {
                return null;
            }
        }
    }
}
