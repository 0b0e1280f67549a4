/*
 * Presenter that turns text into a Word or PDF document through the OCR manager's text-to-Word
 * request. WordConvertCallback handles the reply, writing the document to a path from
 * buildOutputPath and routing failures through reportError. The presenter also caches a
 * TransformationModel per scan file id. In onDestroy it detaches the view and cancels the
 * runnables it has posted to its own handler and to the shared main handler.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.net.uploader.MultiHandler;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.protocol.TextConvertWordRequest;
import com.dorrador.bigbang.ocr.resource.R;

import app.fileview.UploadView;
import handler.MainHandler;
import app.common.helpers.CompositeHelper;
import app.log2.Logger;
import presenter.BasePresenter;
import ffpm.report.FfpmReportFactory;
import app.transform.TransformationModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class OfficeFilePresenter2 extends BasePresenter {
    public final HashSet<String> selectedIds = new HashSet<>();
    public final HashMap<String, TransformationModel> scanFileCache = new HashMap<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Gson gson = new Gson();
    public long lastUpdateTime = 0;

    /**
     * Maps a file type to a folder and extension under ScanOfficer on external storage, creates
     * that folder and returns a unique name in it. Types other than 1 (docx), 2 (pdf) and 3 (xls)
     * return null. Example: type 2 with name report asks getUniqueFileName for report with .pdf in
     * .../ScanOfficer/pdf/.
     */
    public static String buildOutputPath(OfficeFilePresenter2 presenter, int fileType, String outputName) {
        String fileFormat;
        String fileFolder;
        switch (fileType) {
            case 3:
                fileFormat = ".xls";
                fileFolder = "excel/";
                break;
            case 1:
                fileFormat = ".docx";
                fileFolder = "word/";
                break;
            case 2:
                fileFormat = ".pdf";
                fileFolder = "pdf/";
                break;
            default:
                return null;
        }
        String rootFolder = Environment.getExternalStorageDirectory().toString() + "/ScanOfficer/" + fileFolder;
        AppUtils2.createDirectory(rootFolder);
        return AppUtils2.getUniqueFileName(rootFolder, outputName, fileFormat);
    }

    public final void convertTextToWord(String text, String outputName, boolean isPdf) {
        // A null text returns before loading is shown, so nothing needs hiding.
        if (text == null) {
            return;
        }

        if (view != null) {
            ((UploadView) view).showLoading();
        }

        TextConvertWordRequest req = new TextConvertWordRequest();
        if (isPdf) {
            req.addParamStringValue("label", "save_pdf");
        } else {
            req.addParamStringValue("label", "save_word");
        }
        String paragraphsStr = "";
        // The whole text is one paragraph; an empty text adds none and sends an empty
        // paragraphs_list.
        String[] strArray = {text};
        ArrayList<ArrayList<String>> paragraphs = new ArrayList<>();
        for (String str : strArray) {
            if (!TextUtils.isEmpty(str)) {
                ArrayList<String> line = new ArrayList<>();
                line.add(str.substring(0, str.length()));
                paragraphs.add(line);
            }
        }
        if (paragraphs.size() > 0) {
            Gson gson = new Gson();
            // Gson escapes each newline as backslash-n, and replacing that with quote-comma-quote
            // splits the paragraph into separate strings of the same inner array. Example: text
            // a<newline>b serializes as [["a\nb"]] and is sent as [["a","b"]].
            String json = gson.toJson(paragraphs).replace("\\n", "\",\"");
            paragraphsStr = json;
        }
        req.addParamStringValue("paragraphs_list", paragraphsStr);

        BusinessFileManager.ocrManager().textConvertWord(req, new WordConvertCallback(this, isPdf, outputName));
    }

    public final HashSet<String> failedIds = new HashSet<>();
    public long lastCheckTime = 0;
    public long startTime;
    public MultiTaskRunnable pollTask;
    public PhotoTranslateTask progressTask;
    public TaskRunnable exportTask;
    public String currentFileName;

    public final TransformationModel getOrCreateScanFile(ScanFile scanFile) {
        // The first call for a file id creates the model without cropping and caches it; later
        // calls with the same id return that same instance.
        if (scanFileCache.containsKey(scanFile.getFileId())) {
            TransformationModel model = scanFileCache.get(scanFile.getFileId());
            return model;
        } else {
            TransformationModel model = TransformationModel.createWithoutCrop(scanFile);
            scanFileCache.put(scanFile.getFileId(), model);
            return model;
        }
    }

    public static void reportError(OfficeFilePresenter2 presenter, int errorCode, String detail) {
        // The toast and the log happen for every code. A report is posted only for 1001 to 1005,
        // with an empty reason for 1002 and 1004. Other codes return without a report.
        ToastUtils.showToast(AppUtils2.getStringRes(R.string.toast_create_pdf_fail));
        String msg = "generateOfficeFile(paf) failed, " + detail;
        Logger.logErrorArgs(presenter.simpleName, msg);
        String eventCode = "";
        switch (errorCode) {
            case 1001:
                eventCode = "10094_7_6";
                break;
            case 1002:
            case 1004:
                break;
            case 1003:
                eventCode = "10094_7_4";
                break;
            case 1005:
                eventCode = "10094_7_2";
                break;
            default:
                return;
        }
        CompositeHelper ffpm = FfpmReportFactory.newReportWithReason("10094_7", eventCode);
        ffpm.setData(1, msg);
        ffpm.postReport();
    }

    public static void reportTranslateResult(OfficeFilePresenter2 presenter, boolean success, String errorMsg) {
        // startTime must be set before this call; the same elapsed milliseconds are passed as both
        // duration arguments.
        long costTime = System.currentTimeMillis() - presenter.startTime;
        VCodeTracker.INSTANCE.reportRecognizeOutcome(success, errorMsg, "translate", String.valueOf(1), String.valueOf(costTime), String.valueOf(costTime), null);
    }

    @Override
    public final void onDestroy() {
        detachView();
        mainHandler.removeCallbacksAndMessages(null);
        if (progressTask != null) {
            MainHandler.getHandler().removeCallbacks(progressTask);
        }
        if (exportTask != null) {
            MainHandler.getHandler().removeCallbacks(exportTask);
        }
        if (pollTask != null) {
            MainHandler.getHandler().removeCallbacks(pollTask);
        }
        MultiHandler.getInstance().secondary = null;
        view = null;
    }
}
