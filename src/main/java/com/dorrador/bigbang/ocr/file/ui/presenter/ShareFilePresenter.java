/*
 * Presenter for the share screen that turns a list of scanned files into a shareable PDF. When the
 * first file is of recognize type, the recognized text goes to the OCR text-to-Word request
 * labelled save_pdf, and TaskResultCallback handles the reply. Everything else, including
 * recognize lists with no usable text, goes to ShareHelper.createPdf with a TaskCallback.
 * Runnables posted to the shared MainHandler are kept in fields so onDestroy can remove them.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.protocol.TextConvertWordRequest;
import com.dorrador.bigbang.ocr.file.utils.ShareHelper;
import com.dorrador.bigbang.ocr.resource.R;

import handler.MainHandler;
import app.common.helpers.CompositeHelper;
import presenter.BasePresenter;
import ffpm.report.FfpmReportFactory;
import app.card.ScanFileTask;

import java.util.ArrayList;

public final class ShareFilePresenter extends BasePresenter {
    public final Gson gson ;

    public ScanFileTask exportPresenter;
    public TaskRunnable exportTask;
    public PresenterTaskRunnable excelWriteTask;
    /** The folder load the share screen posts (TaskRunnable kind 2), removed in onDestroy if still pending. */
    public Runnable loadTask;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ShareFilePresenter() {
        this.gson = new Gson();
    }

    public final void shareFiles(ArrayList<ScanFile> currentFileBeanList, String fileName, ScanCompletePresenter.ShareType shareType) {
        // A null list and an empty list each post a 10094_6 report, told apart by the data string,
        // and return; a detached view returns with no report.
        if (currentFileBeanList == null) {
            CompositeHelper ffpm = FfpmReportFactory.newReportWithReason("10094_6", "10094_6_1");
            ffpm.setData(1, "ScanCompleteActivity_1");
            ffpm.postReport();
            return;
        }
        if (currentFileBeanList.size() == 0) {
            CompositeHelper ffpm2 = FfpmReportFactory.newReportWithReason("10094_6", "10094_6_1");
            ffpm2.setData(1, "ScanCompleteActivity_2");
            ffpm2.postReport();
            return;
        }

        if (view == null) {
            return;
        }
        // Only the first file's type picks the path, so a mixed list follows its first entry.
        String type = ((ScanFile) currentFileBeanList.get(0)).getType();
        // Colons become hyphens, so 12:30 scan becomes 12-30 scan.
        if (!TextUtils.isEmpty(fileName) && fileName.contains(":")) {
            fileName = fileName.replaceAll(":", "-");
        }

        if ("recognize".equals(type)) {
            ArrayList<String> results = new ArrayList<>();
            for (int i = 0; i < currentFileBeanList.size(); i++) {
                String recognize = ((ScanFile) currentFileBeanList.get(i)).getRecognize();
                // getRecognize must not be null for recognize files, since it is trimmed here;
                // blank texts are dropped, but the texts that are kept are not trimmed.
                if (!TextUtils.isEmpty(recognize.trim())) {
                    results.add(recognize);
                }
            }

            String paragraphsStr = "";
            ArrayList<ArrayList<String>> paragraphs = new ArrayList<>();
            if (results.size() >= 1) {
                for (int i = 0; i < results.size(); i++) {
                    String text = (String) results.get(i);
                    if (!TextUtils.isEmpty(text)) {
                        ArrayList<String> line = new ArrayList<>();
                        line.add(text.substring(0, text.length()));
                        paragraphs.add(line);
                    }
                }

                if (paragraphs.size() > 0) {
                    Gson gson = new Gson();
                    // Each page text becomes its own inner array, and Gson's escaped newlines are
                    // split into separate strings. Example: pages a and b<newline>c give
                    // [["a"],["b","c"]].
                    String json = gson.toJson(paragraphs).replace("\\n", "\",\"");
                    paragraphsStr = json;
                }
            }
            if (!TextUtils.isEmpty(paragraphsStr)) {
                TextConvertWordRequest req = new TextConvertWordRequest();
                req.addParamStringValue("label", "save_pdf");

                req.addParamStringValue("paragraphs_list", paragraphsStr);
                BusinessFileManager.ocrManager().textConvertWord(req, new TaskResultCallback(this, fileName, shareType, 1));
            } else {
                // No page had text, so the files go to createPdf the same way as any other type.
                ShareHelper.getInstance().createPdf(currentFileBeanList, fileName, new TaskCallback(this, shareType, 3),"ScanCompleteActivity");
            }
        } else {
            ShareHelper.getInstance().createPdf(currentFileBeanList, fileName, new TaskCallback(this, shareType, 3), "ScanCompleteActivity");
        }
    }

    public static void logError(ShareFilePresenter presenter, String msg) {
        // Callable from any thread: the toast is posted to the main looper, while Log.e runs on
        // the caller's thread.
        Log.e(presenter.simpleName, msg);
        presenter.mainHandler.post(() -> ToastUtils.showToastById(R.string.share_fail, 0));
    }

    @Override
    public final void onDestroy() {
        // Removes everything queued on this presenter's own handler, then each tracked runnable
        // that may still be pending on the shared MainHandler.
        detachView();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages((Object) null);
        }
        if (exportTask != null) {
            MainHandler.getHandler().removeCallbacks(exportTask);
        }
        if (exportPresenter != null) {
            MainHandler.getHandler().removeCallbacks(exportPresenter);
        }
        if (excelWriteTask != null) {
            MainHandler.getHandler().removeCallbacks(excelWriteTask);
        }
        if (loadTask != null) {
            MainHandler.getHandler().removeCallbacks(loadTask);
        }
    }

    /** The share screen's background jobs, kept while they run. */
    public LoadFoldersTask loadFoldersTask;
    public RenameFolderTask renameTask;
    public SaveToAlbumTask saveAlbumTask;

    /**
     * Writes the pages previewed in rvPdf (its SharePdfAdapter's files) into one PDF named after
     * the folder; the view gets the saved path through onPdfSaved.
     */
    public final void savePdf(androidx.recyclerview.widget.RecyclerView rvPdf, String fileName) {
        // rvPdf's adapter must be a SharePdfAdapter; its files list goes to createPdf in adapter
        // order.
        java.util.List<ScanFile> files = ((com.dorrador.bigbang.ocr.file.ui.adapter.SharePdfAdapter) rvPdf.getAdapter()).files;
        ShareHelper.getInstance().createPdf(files, fileName, new SavePdfCallback(this), "ShareFileActivity");
    }
}
