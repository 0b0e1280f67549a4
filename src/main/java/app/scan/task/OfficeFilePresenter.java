/*
 * Coordinates office-file work for a ScanFolderView. It posts background jobs to the shared
 * heavy-work handler and posts toasts and view updates to its own main-thread handler. It also
 * logs and reports office-file generation failures. Several Runnable fields keep the last job
 * posted of a kind so detachView can remove the ones still pending. Static helpers take the
 * presenter as an argument so task classes can call them.
 */
package app.scan.task;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.utils.PdfImportTask2;
import app.scan.callback.ScanFolderView;
import app.stat.report.ReportFactory;
import app.storage.KeyValueStore;
import app.thread.HeavyworkThreadHolder;
import mvp.presenter.BasePresenter;
import report.event.model.ReportEvent;

public class OfficeFilePresenter extends BasePresenter<ScanFolderView> {
    /**
     * Bound to the main looper; toasts and view updates are posted here.
     */
    public Handler mainHandler;
    public final String tag = OfficeFilePresenter.class.getSimpleName();

    /**
     * Each of these fields keeps the last job of its kind, so that job can later be removed from
     * its handler.
     */
    public Runnable queryRunnable;
    public Runnable scanRunnable;
    public Runnable refreshRunnable;
    public Runnable resultRunnable;
    public Runnable foldersRunnable;
    public Runnable toastRunnable;
    public Runnable sortRunnable;
    public Runnable logRunnable;
    public Runnable mediaScanRunnable;


    public OfficeFilePresenter() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void detachView() {
        // Cleared first so that code which checks for a view before using it finds none after
        // detach.
        view = null;

        if (mainHandler != null) {
            // Passing null removes every pending callback and message from the main handler.
            mainHandler.removeCallbacksAndMessages(null);
        }

        // Removing a job only cancels it if it has not started yet; a job already running
        // finishes.
        if (logRunnable != null) {
            HeavyworkThreadHolder.getHandler().removeCallbacks(logRunnable);
        }

        if (mediaScanRunnable != null) {
            HeavyworkThreadHolder.getHandler().removeCallbacks(mediaScanRunnable);
        }

        if (scanRunnable != null) {
            HeavyworkThreadHolder.getHandler().removeCallbacks(scanRunnable);
        }
        if (refreshRunnable != null) {
            HeavyworkThreadHolder.getHandler().removeCallbacks(refreshRunnable);
        }
        if (resultRunnable != null) {
            HeavyworkThreadHolder.getHandler().removeCallbacks(resultRunnable);
        }
        if (foldersRunnable != null) {
            HeavyworkThreadHolder.getHandler().removeCallbacks(foldersRunnable);
        }
    }

    /**
     * Wraps each paragraph in its own one-item list and serializes the whole with Gson. Null and
     * empty paragraphs are skipped, and an empty input or one with nothing left returns an empty
     * string; for example ["ab", "", "c"] gives [["ab"],["c"]].
     */
    public final String toJsonParagraphs(List<String> paragraphs) {
        List<List<String>> textResult = new ArrayList<>();
        if (paragraphs.size() >= 1) {
            for (int i = 0; i < paragraphs.size(); i++) {
                String onePara = paragraphs.get(i);
                if (TextUtils.isEmpty(onePara)) {
                    continue;
                }
                List<String> line = new ArrayList<>();
                line.add(onePara.substring(0, onePara.length()));
                textResult.add(line);
            }
            if (textResult.size() > 0) {
                // Example: the paragraph "a" + newline + "b" serializes with an escaped \n inside
                // one string, and the replace below turns it into [["a","b"]].
                String temp = new Gson().toJson(textResult);
                // escaped line breaks become separate items of the JSON array
                return temp.replace("\\n", "\",\"");
            }
        }
        return "";
    }


    /**
     * Clears the third-app import flag, marks the shared PDF import task cancelled, and then tells
     * the view, if one is attached, that the import is finished.
     */
    public void onImportFinished() {
        KeyValueStore.putBoolean("is_from_third_app_import", false);
        PdfImportTask2.getInstance().cancelled = true;
        if (view != null) {
            view.finishImport();
        }
    }


    /**
     * Filtering runs on the heavy-work thread; the job is kept in sortRunnable.
     */
    public void loadFolders(List<Folder> folders, int folderType) {
        sortRunnable = new FolderFilterTask(this, folders, folderType);
        HeavyworkThreadHolder.getHandler().post(sortRunnable);
    }

    /**
     * Expects an attached view when isShowLoading is true. Any refresh still queued is removed
     * before the new one is posted, so quick repeated calls leave only the latest parent id to be
     * counted.
     */
    public void queryFoldersByParentId(String parentId, boolean isShowLoading, boolean needDownLogic, int folderType) {
        LogUtils.debug(false, tag, "<queryFoldersByParentId> id = " + parentId + ", isLoading = " + isShowLoading + ", toDownloadOcrImage = " + needDownLogic);
        if (isShowLoading) {
            view.showLoading();
        }
        //查询子文件夹
        HeavyworkThreadHolder.getHandler().removeCallbacks(refreshRunnable);
        refreshRunnable = new RefreshFolderCountsTask(this, parentId, folderType, needDownLogic);
        HeavyworkThreadHolder.getHandler().post(refreshRunnable);
    }

    public final void showToast(String message) {
        // The toast is posted to the main handler, so this method may be called from any thread.
        mainHandler.post(() -> ToastUtils.show(message));
    }

    public static void scheduleRefresh(OfficeFilePresenter owner) {
        Handler mainHandler = owner.mainHandler;
        ReleaseRunnable task = new ReleaseRunnable(owner);
        mainHandler.post(task);
    }

    /**
     * Types 1, 2 and 3 each get a failure toast and a type name; any other type returns with
     * nothing shown, logged or reported. The error code then picks the report detail: for example,
     * type 2 with code 1003 reports id 10094_7 with detail 10094_7_4, and type 2 with code 1002
     * sends that id with an empty detail. An unknown code returns after the toast and log, without
     * a report.
     */
    public static void reportGenerateFailure(OfficeFilePresenter owner, int fileType, int errorCode, String message) {
        String fileTypeStr;
        switch (fileType) {
            case 1:
                owner.showToast(owner.getStringById(R.string.toast_create_word_fail));
                fileTypeStr = "word";
                break;
            case 2:
                owner.showToast(owner.getStringById(R.string.toast_create_pdf_fail));
                fileTypeStr = "pdf";
                break;
            case 3:
                owner.showToast(owner.getStringById(R.string.toast_create_excel_fail));
                fileTypeStr = "excel";
                break;
            default:
                return;
        }
        String reason = "generateOfficeFile(" + fileTypeStr + ") failed, " + message;
        LogUtils.e(owner.tag, reason);

        // Type 3 has its own report id; types 1 and 2 share the other one.
        String id = fileType == 3 ? "10094_8" : "10094_7";

        String detail = "";
        switch (errorCode) {
            case 1001:
                detail = fileType == 3 ? "10094_8_2" : "10094_7_6";
                break;
            // recognizeResult is null
            case 1002:
                if (fileType == 3) {
                    detail = "10094_8_3";
                }
                break;
            // recognizeResult.code != 0
            case 1003:
                detail = fileType == 3 ? "10094_8_4" : "10094_7_4";
                break;
            // base64File is not exist
            case 1004:
                if (fileType == 3) {
                    detail = "10094_8_5";
                }
                break;
            case 1005:
                detail = fileType == 3 ? "10094_8_7" : "10094_7_2";
                break;
            default:
                return;
        }

        ReportEvent reportEvent = ReportFactory.createReportWithReason(
                2, 1, id, detail);
        reportEvent.putParam(1, reason);
        reportEvent.report();
    }

    /**
     * Reads the string from the application context, so it works with no view attached.
     */
    public final String getStringById(@StringRes int id) {
        return ModuleApplication.getApplication().getString(id);
    }

    /**
     * Broadcasts a media scanner request for the file at this path.
     */
    public static void notifyMediaScan(OfficeFilePresenter owner, String filePath) {
        Uri data = Uri.fromFile(new File(filePath));
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data);
        ModuleApplication.getApplication().sendBroadcast(intent);
    }

    /**
     * The log is written before the excel-failure toast is posted to the main thread.
     */
    public static void logAndPost(OfficeFilePresenter owner, String message) {
        LogUtils.error(true, owner.tag, message);
        owner.mainHandler.post(new app.login.callback.ShowToastTask(ModuleApplication.getApplication().getString(R.string.toast_create_excel_fail)));
    }
}
