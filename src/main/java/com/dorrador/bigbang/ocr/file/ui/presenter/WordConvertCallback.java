/*
 * Handles the reply to OfficeFilePresenter2's text-to-Word request. It parses the JSON, writes the
 * base64 document to a Word or PDF path and asks the media scanner to index the file. It then
 * hands the path to the PhotoTranslateActivity that is the presenter's view. Each failure goes to
 * reportError with its own code.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dorrador.bigbang.ocr.common.base.bean.UploadWordOfPdfResult;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.ui.activity.PhotoTranslateActivity;
import app.file.ui.listener.PhotoTranslateRunnable;

import app.fileview.UploadView;

import java.io.File;

public final class WordConvertCallback implements app.dao.WordConvertCallback {

    public final OfficeFilePresenter2 presenter;
    public final boolean isPdf;
    public final String outputName;

    public WordConvertCallback(OfficeFilePresenter2 presenter, boolean isPdf, String outputName) {
        this.presenter = presenter;
        this.isPdf = isPdf;
        this.outputName = outputName;
    }

    @Override
    public final void onSuccess(int code, String content) {
        OfficeFilePresenter2 p = presenter;
        UploadWordOfPdfResult recognizeResult = null;
        // Checks run in order and stop at the first failure: a parse exception gives 1001, a null
        // result 1002, a nonzero code 1003, and a missing result or docx_b64 1004.
        try {
            recognizeResult = p.gson.fromJson(content, UploadWordOfPdfResult.class);
        } catch (Exception e) {
            OfficeFilePresenter2.reportError(p, 1001, "parse UploadWordOfPdfResult exception:" + e.toString());
            return;
        }

        if (recognizeResult == null) {
            OfficeFilePresenter2.reportError(p, 1002, "recognizeResult is null");
            return;
        }

        if (recognizeResult.getCode() != 0) {
            OfficeFilePresenter2.reportError(p, 1003,
                    "code:" + recognizeResult.getCode() + ", message:" + recognizeResult.getMsg());
            return;
        }

        if (recognizeResult.getResult() != null && recognizeResult.getResult().getDocx_b64() != null) {
            String base64File = recognizeResult.getResult().getDocx_b64();
            String outputPath;
            // The docx_b64 payload is written to a .pdf path when isPdf is set and to a .docx path
            // otherwise; buildOutputPath returns a non-null path for both types.
            if (isPdf) {
                outputPath = OfficeFilePresenter2.buildOutputPath(p, 2, outputName);
            } else {
                outputPath = OfficeFilePresenter2.buildOutputPath(p, 1, outputName);
            }

            AppUtils2.decodeBase64ToFile(base64File, outputPath,
                    "10094_7", "10094_7_5");

            Uri uri = Uri.fromFile(new File(outputPath));
            // The scan broadcast lets the new file show up in the media store for other apps.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            ModuleApplication.getApplication().sendBroadcast(intent);

            ((UploadView) p.view).hideLoading();
            // Pass the output path to the activity on its UI thread
            PhotoTranslateActivity activity = (PhotoTranslateActivity) p.view;
            // runOnUiThread runs the handoff at once when already on the UI thread and queues it
            // otherwise; the view must be a PhotoTranslateActivity for the cast to hold.
            activity.runOnUiThread(new PhotoTranslateRunnable(activity, outputPath));
            return;
        }

        OfficeFilePresenter2.reportError(p, 1004, "can not get base64File");
    }

    @Override
    public final void onFailed(int code, String content) {
        // The view must still be attached, since hideLoading is called on it after reporting,
        // without a null check.
        String errStr = "code:" + code + ", msg:" + content;
        OfficeFilePresenter2.reportError(presenter, 1005, errStr);
        ((UploadView) presenter.view).hideLoading();
    }
}
