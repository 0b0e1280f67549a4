/*
 * Serves as one listener object for several callback interfaces covering recognition, PDF
 * generation, translation and download flows. Each callback casts target to the presenter its flow
 * uses: RecognitionPresenter for recognition, OfficeFilePresenter2 for translation,
 * WordTaskPresenter for download, and OfficeFilePresenter or ShareFilePresenter for PDF, chosen by
 * mode. It casts extra likewise, so an instance must be built with the target and extra that match
 * the callbacks it will receive, or a ClassCastException follows. Most screen updates are guarded
 * by a null check on the view or data, and recognition failures are logged and reported.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorrador.bigbang.ocr.algoLibs.manager.RecognitionNetUtils;
import com.dorrador.bigbang.ocr.common.base.bean.SingleTranslationResult;
import com.dorrador.bigbang.ocr.common.base.bean.UploadImageRecognizeResult;
import com.dorrador.bigbang.ocr.common.net.uploader.TranslationResultListener;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.manager.WordTaskManager;
import com.dorrador.bigbang.ocr.file.ui.activity.PhotoTranslateActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanCompleteActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanCompleteDialogTask;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.UiUpdateRunnable;
import com.dorrador.bigbang.ocr.file.ui.activity.WordTaskActivity;
import com.dorrador.bigbang.ocr.file.utils.PdfCallback;
import com.dorrador.bigbang.ocr.resource.R;

import app.fileview.FileListView;
import app.log2.Logger;
import app.common.helpers.CompositeHelper;
import ffpm.report.FfpmReportFactory;
import app.app.tasks.SwitchRunnable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class TaskCallback implements RecognitionNetUtils.OnUploadImgAndRecognizeListener,
        PdfCallback, TranslationResultListener, app.task2.TaskCallback {

    public final int mode;
    /**
     * The presenter that receives results; its type depends on which callback fires.
     */
    public final Object target;
    /**
     * Per-flow payload: the ScanFile being recognized, the source text for translation, the
     * downloaded file path, the page list, or the share type for PDF output.
     */
    public final Serializable extra;

    /**
     * mode is read only by the PDF callbacks (onStart, onError(String), onComplete, onProgress2).
     * 1 selects a OfficeFilePresenter target and any other value a ShareFilePresenter target.
     */
    public TaskCallback(Object target, Serializable extra, int mode) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void OnFailure(String errorMsg) {
        // Failure of an upload-and-recognize request for the ScanFile held in extra.
        RecognitionPresenter presenter = (RecognitionPresenter) this.target;
        Logger.logErrorArgs(presenter.recognizeType + " result " + "OnFailure errorMsg =" + errorMsg);
        // A user cancel skips the report but still clears the result and updates the screen.
        if (!"failure cancel by user".equals(errorMsg)) {
            CompositeHelper report = FfpmReportFactory.newReportWithReason(
                    presenter.recognizeType == "recognize" ? "10094_4" : "10094_5", presenter.recognizeType == "recognize" ? "10094_4_1" : "10094_5_1");
            report.setData(1, presenter.recognizeType + " result " + "OnFailure errorMsg =" + errorMsg);
            report.setData(2, "RecognitionResultActivity");
            report.postReport();
        }
        if (presenter.view != null) {
            final ScanFile scanFile = (ScanFile) this.extra;
            // The file's stored result is cleared before the activity hears of the failure; here
            // the state change is false, unlike the true passed on the failure paths of onSuccess.
            presenter.clearRecognizeResult(scanFile);
            ((TextRecognitionResultEditActivity) presenter.view).onRecognitionStateChanged(false);
            ((TextRecognitionResultEditActivity) presenter.view).onFileRecognized(false, false, "recognize result "
                    + "OnFailure errorMsg =" + errorMsg, scanFile);
        }
    }

    @Override
    public void onError() {
        OfficeFilePresenter2 presenter = (OfficeFilePresenter2) this.target;
        // The translation_calling marker in failedIds means the user cancelled, which yields only
        // a log line, with no screen update and no failure report.
        if (presenter.failedIds.contains("translation_calling")) {
            Logger.logError(presenter.simpleName, "translation fail because user cancel");
        } else {
            if (presenter.view != null) {
                // The activity gets a null result and the generic sync error text rather than a
                // server message.
                final String errorMsg = AppUtils2.getStringRes(R.string.sync_error_tip);
                ((PhotoTranslateActivity) presenter.view).showSingleTranslation(null, errorMsg, false);
            }
            Logger.logError(presenter.simpleName, "translation fail onFailure and errorMsg =");
            OfficeFilePresenter2.reportTranslateResult(presenter, false, "translation fail onFailure and errorMsg =");
        }
    }

    @Override
    public void onError(String errorMsg) {
        switch (this.mode) {
            case 1:
                OfficeFilePresenter presenter = (OfficeFilePresenter) this.target;
                // In mode 1 the toast appears only while the view is attached; the other mode
                // always toasts and then posts the dialog task with 1, the same step onComplete
                // uses, while onStart posts it with 0.
                if (presenter.data != null) {
                    ToastUtils.showToast(AppUtils2.getStringFormatted(R.string.pdf_generate_fail, errorMsg));
                    ((FileListView) presenter.data).hideInputLoading();
                }
                break;
            default:
                ToastUtils.showToast(AppUtils2.getStringFormatted(R.string.pdf_generate_fail, errorMsg));
                ScanCompleteActivity activity = (ScanCompleteActivity) ((ShareFilePresenter) this.target).view;
                if (activity != null) {
                    activity.runOnUiThread(new ScanCompleteDialogTask(activity, 1));
                }
        }
    }

    @Override
    public void onResult(final SingleTranslationResult result) {
        // extra holds the source text here and is written into the result before it is shown.
        result.setContent((String) extra);
        OfficeFilePresenter2 presenter = (OfficeFilePresenter2) this.target;
        if (presenter.view != null) {
            ((PhotoTranslateActivity) presenter.view).showSingleTranslation(result, "", true);
        }
        OfficeFilePresenter2.reportTranslateResult(presenter, true, "");
    }

    @Override
    public void failureCallback(Throwable throwable) {
        Objects.toString(throwable);
        String tag = Logger.TAG;
        WordTaskPresenter presenter = (WordTaskPresenter) this.target;
        if (presenter.view != null) {
            // Only a non-null throwable is checked for a network cause; null is reported as a
            // plain failure with no path.
            if (throwable != null) {
                boolean isNetWorkError = WordTaskManager.INSTANCE.isNetError(throwable);
                throwable.getMessage();
                ((WordTaskActivity) presenter.view)
                        .onDownloadFinish(false, isNetWorkError, null);
            } else {
                ((WordTaskActivity) presenter.view).onDownloadFinish(false, false, null);
            }
        }
    }

    @Override
    public void onStart() {
        // Mode 1 shows the list view's input loading; other modes post the dialog task with 0.
        switch (this.mode) {
            case 1:
                OfficeFilePresenter presenter = (OfficeFilePresenter) this.target;
                if (presenter.data != null) {
                    ((FileListView) presenter.data).showInputLoading();
                }
                break;
            default:
                ScanCompleteActivity activity = (ScanCompleteActivity) ((ShareFilePresenter) this.target).view;
                activity.runOnUiThread(new ScanCompleteDialogTask(activity, 0));
        }
    }

    @Override
    public void onComplete(String filePath) {
        switch (this.mode) {
            case 1:
                OfficeFilePresenter presenter = (OfficeFilePresenter) this.target;
                FileListView data = (FileListView) presenter.data;
                if (data != null) {
                    // Loading is hidden before the success callback receives the path and the page
                    // list from extra.
                    data.hideInputLoading();
                    ((FileListView) presenter.data).createPdfSuccess(filePath, (ArrayList) this.extra);
                }
                break;
            default:
                ShareFilePresenter task = (ShareFilePresenter) this.target;
                if (task.view != null) {
                    ScanCompleteActivity activity = (ScanCompleteActivity) task.view;
                    // Both tasks go through runOnUiThread in this order, so the dialog step with 1
                    // runs before the share switch with 6 and the ShareType from extra.
                    activity.runOnUiThread(new ScanCompleteDialogTask(activity, 1));
                    ScanCompleteActivity shareActivity = (ScanCompleteActivity) task.view;
                    shareActivity.runOnUiThread(new SwitchRunnable(6, filePath, shareActivity,
                            (ScanCompletePresenter.ShareType) this.extra));
                }
        }
    }

    /**
     * Does nothing; progress shown in this class comes only from onProgress2 and progressCallback.
     */
    @Override
    public void onProgress(int percent, int max) {
    }

    @Override
    public void onSuccess(final String content) {
        // Empty content counts as a failure: the result is cleared and the screen told, with no
        // report sent.
        boolean isEmpty = TextUtils.isEmpty(content);
        final ScanFile scanFile = (ScanFile) this.extra;
        RecognitionPresenter presenter = (RecognitionPresenter) this.target;
        if (isEmpty) {
            Logger.logErrorArgs(presenter.recognizeType + " result " + "on listener success"
                    + " and content is empty on recognition activity");
            if (presenter.view != null) {
                presenter.clearRecognizeResult(scanFile);
                ((TextRecognitionResultEditActivity) presenter.view).onRecognitionStateChanged(true);
                ((TextRecognitionResultEditActivity) presenter.view).onFileRecognized(false, false,
                        presenter.recognizeType + " result " + "on listener success"
                                + " and content is empty on recognition activity", scanFile);
            }
            return;
        }
        UploadImageRecognizeResult result;
        try {
            // A TypeToken carries the target type for Gson; any parse exception becomes a
            // 10094_4_2 report and a failed file.
            result = presenter.gson.fromJson(content, new TypeToken<UploadImageRecognizeResult>() {
            }.getType());
        } catch (Exception e) {
            Logger.logError(presenter.simpleName,
                    "recognize result parse UploadImageRecognizeResult error on recognition activity");
            CompositeHelper report = FfpmReportFactory.newReportWithReason("10094_4", "10094_4_2");
            report.setData(1, "recognize result parse UploadImageRecognizeResult error on recognition activity");
            report.setData(2, "RecognitionResultActivity");
            report.postReport();
            if (presenter.view != null) {
                presenter.clearRecognizeResult(scanFile);
                ((TextRecognitionResultEditActivity) presenter.view).onRecognitionStateChanged(true);
                ((TextRecognitionResultEditActivity) presenter.view).onFileRecognized(false, false,
                        "recognize result parse UploadImageRecognizeResult error"
                                + " on recognition activity", scanFile);
            }
            return;
        }
        // Gson may return null without throwing; this path notifies the screen first and reports
        // after, the reverse of the parse-error path.
        if (result == null) {
            Logger.logError(presenter.simpleName, "recognize result recognizeResult is null");
            if (presenter.view != null) {
                presenter.clearRecognizeResult(scanFile);
                ((TextRecognitionResultEditActivity) presenter.view).onRecognitionStateChanged(true);
                ((TextRecognitionResultEditActivity) presenter.view).onFileRecognized(false, false,
                        "recognize result recognizeResult is null", scanFile);
            }
            CompositeHelper report = FfpmReportFactory.newReportWithReason("10094_4", "10094_4_2");
            report.setData(1, "recognize result recognizeResult is null");
            report.setData(2, "RecognitionResultActivity");
            report.postReport();
            return;
        }
        // Code 0 counts as success even when no text comes back: the result is then cleared, yet
        // the file is still marked recognized.
        if (result.getCode() == 0) {
            List<UploadImageRecognizeResult.ResultBean> resultBeans = result.getResult();
            if (resultBeans == null || resultBeans.size() <= 0) {
                Logger.logError(presenter.simpleName, "recognize result get no text result");
                presenter.clearRecognizeResult(scanFile);
            } else {
                // Only the first result bean is used, and each paragraph gets a trailing newline,
                // so paragraphs a and b become "a\nb\n".
                List<String> paragraphsBefore = resultBeans.get(0).getParagraphs();
                StringBuilder reContent = new StringBuilder();
                for (int i = 0; i < paragraphsBefore.size(); i++) {
                    reContent.append(paragraphsBefore.get(i)).append("\n");
                }
                // Stored on the file even when the view is detached; only the notification needs
                // the view.
                scanFile.setRecognize(reContent.toString());
            }
            if (presenter.view != null) {
                ((TextRecognitionResultEditActivity) presenter.view).onFileRecognized(true, false,
                        "", scanFile);
            }
        } else {
            // Any non-zero code is reported as 10094_4_3 with the code, and the file is marked as
            // failed.
            Logger.logError(presenter.simpleName, "recognize result on listener success and "
                    + " getCode() != 0 on recognition activity and code =" + result.getCode());
            CompositeHelper report = FfpmReportFactory.newReportWithReason(
                    "10094_4", "10094_4_3");
            report.setData(1, "recognize result on listener success and " + " getCode = " + result.getCode());
            report.setData(2, "RecognitionResultActivity");
            report.postReport();
            if (presenter.view != null) {
                presenter.clearRecognizeResult(scanFile);
                ((TextRecognitionResultEditActivity) presenter.view).onRecognitionStateChanged(true);
                ((TextRecognitionResultEditActivity) presenter.view).onFileRecognized(false, false,
                        "recognize result on listener success and "
                                + " getCode() != 0 on recognition activity and code =" + result.getCode(),
                        scanFile);
            }
        }
    }

    @Override
    public void progressCallback(int current, int total) {
        String tag = Logger.TAG;
        WordTaskPresenter presenter = (WordTaskPresenter) this.target;
        if (presenter.view != null) {
            WordTaskActivity activity = (WordTaskActivity) presenter.view;
            // The text is the download label followed by the current and total sizes, each
            // formatted by formatFileSize, in brackets and ending in "...", as in label(A/B)...
            String progressText = activity.getString(R.string.download_file_ing) + "("
                    + ToastUtils.formatFileSize(current) + "/" + ToastUtils.formatFileSize(total)
                    + ")...";
            activity.leftTextView.setText(progressText);
        }
    }

    @Override
    public void successCallback() {
        WordTaskPresenter presenter = (WordTaskPresenter) this.target;
        // extra is the downloaded file's path, passed through on success.
        if (presenter.view != null) {
            ((WordTaskActivity) presenter.view).onDownloadFinish(true,
                    false, (String) this.extra);
        }
    }

    @Override
    public void onProgress2(int bytesUploaded, int contentLength) {
        // Mode 1 forwards the byte counts to the list view; other modes post a UiUpdateRunnable
        // with 0 as its third argument to the share activity.
        switch (this.mode) {
            case 1:
                OfficeFilePresenter presenter = (OfficeFilePresenter) this.target;
                if (presenter.data != null) {
                    ((FileListView) presenter.data).updateInputLoadProgress(bytesUploaded, contentLength);
                }
                break;
            default:
                ShareFilePresenter task = (ShareFilePresenter) this.target;
                if (task.view != null) {
                    ScanCompleteActivity activity = (ScanCompleteActivity) task.view;
                    activity.runOnUiThread(new UiUpdateRunnable(bytesUploaded, contentLength, 0, activity));
                }
        }
    }
}
