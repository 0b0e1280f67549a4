/*
 * Exports recognized text to a Word or PDF file through a text-conversion service. The returned
 * base64 document is written to external storage and announced with a media-scan broadcast; each
 * failure shows a toast, is logged and is usually sent as an event. The presenter also holds state
 * that other tasks use: timing fields read by reportTranslation, a per-file TransformationModel
 * cache, a tag set TranslateCallback checks, and runnables queued on the heavy-work thread.
 * onDestroy cancels those runnables, clears the main handler and the network listener, and
 * detaches the view so later callbacks skip their UI work.
 */
package app.scan.task;

import mvp.model.MvpModel;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.common.base.bean.UploadWordOfPdfResult;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.protocol.TextConvertWordRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.file.store.OralCorrectionService;
import app.report.EventReporter;
import report.event.model.ReportEvent;
import app.scan.callback.TranslationView;
import app.scan.signature.TransformationModel;
import app.stat.report.ReportFactory;
import app.thread.HeavyworkThreadHolder;
import app.network.task.HttpClientHolder;
import app.util2.AppUtils;
import mvp.presenter.BaseMvpPresenter;

public class OfficeExportPresenter extends BaseMvpPresenter<MvpModel, TranslationView> {
    /**
     * These runnables are kept so onDestroy can remove them from the heavy-work handler if they
     * are still pending.
     */
    public Runnable checkTask;
    public Runnable postTask;
    public Runnable timeoutTask;
    public String currentPath;
    /**
     * Start of the span that reportTranslation measures: elapsed time is the current time minus
     * this value.
     */
    public long startTime;
    public final HashSet<String> fileIdSet = new HashSet<String>();
    /**
     * Per-file cache keyed by file id and filled lazily by getOrCreateFileData.
     */
    public final HashMap<String, TransformationModel> fileDataMap = new HashMap<String, TransformationModel>();
    /**
     * PicTranslateTask sets this just before it uploads an image.
     */
    public long translateStartTime = 0l;
    /** When the last translation result arrived (TranslateObserver sets it). */
    public long resultTimeMillis;
    /** The image-folder delete PhotoTranslateActivity posts (DeleteImageFolderTask). */
    public Runnable deleteTask;
    public long lastElapsed = 0l;
    /**
     * TranslateCallback checks this set; while it holds "translation_calling", a translation error
     * is only logged and is neither shown nor reported.
     */
    public final HashSet<Object> activeTags = new HashSet<Object>();
    /**
     * Main-looper handler that callbacks post UI work to; onDestroy removes everything still
     * queued on it.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public Gson gson = new Gson();

    /**
     * Sends the elapsed time since startTime as both time arguments, with the type as a string;
     * for example, startTime 1000 and a current time of 3500 give "2500" twice.
     */
    public static void reportTranslation(OfficeExportPresenter presenter, boolean succ, String code, String reportType, int type, String scanFileType) {
        long elapsedTime = (System.currentTimeMillis() - presenter.startTime);
        EventReporter.instance.reportRecognizeResultSuccess(succ, code, reportType, String.valueOf(type), String.valueOf(elapsedTime), String.valueOf(elapsedTime), null);
    }

    /**
     * Hides progress, unless the view is detached, then shows the failure toast for office type
     * 1 (word), 2 (pdf) or 3 (excel). Any other type returns with no toast, log or report.
     */
    public static void showOfficeError(OfficeExportPresenter presenter, int officeTypeCode, int errorCode, String errorMessage) {
        if (presenter.view != null) {
            presenter.view.hideProgress();
        }
        String officeType;
        String errorMessagePrefix;
        String errorCodePrefixSub;

        switch (officeTypeCode) {
            case 1:
                officeType = "word";
                ToastUtils.showToast(FileUtils.getString(R.string.toast_create_word_fail));
                break;
            case 2:
                officeType = "pdf";
                ToastUtils.showToast(FileUtils.getString(R.string.toast_create_pdf_fail));
                break;
            case 3:
                officeType = "excel";
                ToastUtils.showToast(FileUtils.getString(R.string.toast_create_excel_fail));
                break;
            default:
                return;
        }

        // The message combines the office type with the caller's text. It is logged under the
        // class name and attached to the report below.
        errorMessagePrefix = AppUtils.concatFour("generateOfficeFile(", officeType, ") failed, ", errorMessage);
        Log.e(presenter.className, errorMessagePrefix);

        // Excel errors use the 10094_8 group, while word and pdf share 10094_7.
        errorCodePrefixSub = officeTypeCode == 3 ? "10094_8" : "10094_7";

        String reason = null;
        // Each error code maps to a reason for each group. For word and pdf, codes 1002 and 1004
        // give an empty reason. That reason is still non-null, so a report is sent; for example,
        // type 1 with 1002 reports group 10094_7 with reason "".
        switch (errorCode) {
            case 1001:
                reason = officeTypeCode == 3 ? "10094_8_2" : "10094_7_6";
                break;
            case 1002:
                reason = officeTypeCode == 3 ? "10094_8_3" : "";
                break;
            case 1003:
                reason = officeTypeCode == 3 ? "10094_8_4" : "10094_7_4";
                break;
            case 1004:
                reason = officeTypeCode == 3 ? "10094_8_5" : "";
                break;
            case 1005:
                reason = officeTypeCode == 3 ? "10094_8_7" : "10094_7_2";
                break;
            default:
                break;
        }

        // Any other error code ends here, after the toast and log but with no report.
        if (reason == null) {
            return;
        }

        ReportEvent reportEvent = ReportFactory.createReportWithReason(2, 1, errorCodePrefixSub, reason);
        reportEvent.setParam(1, errorMessagePrefix);
        reportEvent.send();
    }

    /**
     * Type 1, 2 or 3 selects the word/, pdf/ or excel/ folder under /ScanOfficer/ on external
     * storage, with suffix .docx, .pdf or .xls. Any other type returns null. For example, type 2
     * and name "scan" give a .pdf path for "scan" inside the pdf/ folder.
     */
    public static String buildOutputPath(OfficeExportPresenter presenter, int officeType, String originalFileName) {
        String subPath;
        String basePath;
        String suffix;
        if (officeType != 1) {
            if (officeType != 2) {
                if (officeType != 3) {
                    return null;
                } else {
                    subPath = "excel/";
                    suffix = ".xls";
                }
            } else {
                subPath = "pdf/";
                suffix = ".pdf";
            }
        } else {
            subPath = "word/";
            suffix = ".docx";
        }
        basePath = AppUtils.buildExternalPath(new StringBuilder(), "/ScanOfficer/", subPath);
        return AppUtils.buildFilePath("/", originalFileName, suffix, basePath);
    }

    public void convertToOffice(final String parsedResult, final String originalFileName, final boolean isPdf) {
        // A null text returns before progress is shown, so no hide is left pending.
        if (parsedResult == null) {
            return;
        }
        if (view != null) {
            view.showProgress();
        }

        TextConvertWordRequest textConvertWordRequest = new TextConvertWordRequest();
        // Only the label differs between the two outputs; the paragraphs are built the same way
        // for both.
        if (isPdf) {
            textConvertWordRequest.addParamStringValue("label", "save_pdf");
        } else {
            textConvertWordRequest.addParamStringValue("label", "save_word");
        }

        // 按段落分组
        String[] contents = new String[1];
        contents[0] = parsedResult;
        ArrayList list = new ArrayList();
        // The loop covers the single entry. Empty text adds nothing, so paragraphList stays the
        // empty string.
        for (int i = 0; i < 1; i++) {
            if (!TextUtils.isEmpty(contents[i])) {
                ArrayList<String> paragraph = new ArrayList();
                paragraph.add(contents[i].substring(0, contents[i].length()));
                list.add(paragraph);
            }
        }
        String paragraphList = "";
        if (list.size() > 0) {
            paragraphList = new Gson().toJson(list);
            // Gson escapes each newline as backslash-n. Replacing that with "," splits the text
            // into separate strings in the same inner array, so "a\nb" goes from [["a\nb"]] to
            // [["a","b"]].
            paragraphList = paragraphList.replace("\\n", "\",\"");
        }
        textConvertWordRequest.addParamStringValue("paragraphs_list", paragraphList);

        // Type 2 is pdf and 1 is word, the same codes that buildOutputPath and showOfficeError
        // use.
        final int officeType = isPdf ? 2 : 1;
        com.xiaojinzi.component.impl.service.ServiceManager.get(OralCorrectionService.class).correctText(textConvertWordRequest, new OralCorrectionService.TextConvertCallback() {

            @Override
            public void onSuccess(int errorCode, String errorMessage) {
                UploadWordOfPdfResult result;
                try {
                    // The success body arrives in the errorMessage parameter and is parsed as
                    // UploadWordOfPdfResult; a parse exception reports 1001.
                    result = gson.fromJson(errorMessage, UploadWordOfPdfResult.class);
                } catch (Exception e) {
                    // Every failure in this callback is reported with the office type that isPdf
                    // selects.
                    showOfficeError(OfficeExportPresenter.this, officeType, 1001, AppUtils.newBuilderWith("parse UploadWordOfPdfResult exception:").append(e.toString()).toString());
                    return;
                }
                if (result == null) {
                    showOfficeError(OfficeExportPresenter.this, officeType, 1002, "recognizeResult is null");
                    return;
                } else if (result.getCode() != 0) {
                    showOfficeError(OfficeExportPresenter.this, officeType, 1003, AppUtils.newBuilderWith("code:").append(result.getCode()).append(", message:").append(result.getMsg()).toString());
                    return;
                }
                String docxB64;
                String officeFileName;
                // A missing result, or a result with no base64 field, falls through to error 1004.
                if (result.getResult() != null) {
                    docxB64 = result.getResult().getDocx_b64();
                    if (docxB64 != null) {
                        if (isPdf) {
                            officeFileName = buildOutputPath(OfficeExportPresenter.this, 2, originalFileName);
                        } else {
                            officeFileName = buildOutputPath(OfficeExportPresenter.this, 1, originalFileName);
                        }
                        // The output file is written, then a media-scan broadcast is sent for it.
                        // After that, progress is hidden and the file path is passed to showError.
                        // Both are skipped once the view is detached.
                        app.util2.AppUtils.decodeBase64ToFile(docxB64, officeFileName, "10094_7", "10094_7_5");
                        File file = new File(officeFileName);
                        Uri contentUri = Uri.fromFile(file);
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
                        ModuleApplication.getApplication().sendBroadcast(mediaScanIntent);
                        if (view != null) {
                            view.hideProgress();
                            view.showError(officeFileName);
                        }
                        return;
                    }
                }
                showOfficeError(OfficeExportPresenter.this, officeType, 1004, "can not get base64File");

            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // A transport failure reports 1005, with the service's code and message.
                showOfficeError(OfficeExportPresenter.this, officeType, 1005, AppUtils.concatWithTwoStrings("code:", errorCode, ", msg:", errorMessage));
            }
        });
    }

    /**
     * Returns the cached model for the file id, creating one with createDefault on first use; two
     * calls with the same id return the same instance.
     */
    public final TransformationModel getOrCreateFileData(ScanFile scanFile) {
        TransformationModel fileData;
        if (!fileDataMap.containsKey(scanFile.getFileId())) {
            fileData = TransformationModel.createDefault(scanFile);
            fileDataMap.put(scanFile.getFileId(), fileData);
        } else {
            fileData = fileDataMap.get(scanFile.getFileId());
        }
        return fileData;
    }

    /**
     * The task is stored in postTask so onDestroy can remove it. Note that the TranslateTask
     * constructor takes requestCode before the two languages.
     */
    public void postTask(String text, String srcLanguage, String destLanguage, int requestCode) {
        postTask = new TranslateTask(this, text, requestCode, srcLanguage, destLanguage);
        HeavyworkThreadHolder.getHandler().post(postTask);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every queued callback and message on the main handler, including
        // the posts from ExportCallback.
        mainHandler.removeCallbacksAndMessages(null);
        if (checkTask != null) {
            HeavyworkThreadHolder.getHandler().removeCallbacks(checkTask);
        }
        if (timeoutTask != null) {
            HeavyworkThreadHolder.getHandler().removeCallbacks(timeoutTask);
        }
        if (postTask != null) {
            HeavyworkThreadHolder.getHandler().removeCallbacks(postTask);
        }
        // Clears the listener that PicTranslateTask installs, so the HTTP client no longer holds a
        // result object tied to this presenter.
        HttpClientHolder.getInstance().listener = null;
        // With view set to null, every callback here that checks view skips its UI work.
        view = null;
    }

}
