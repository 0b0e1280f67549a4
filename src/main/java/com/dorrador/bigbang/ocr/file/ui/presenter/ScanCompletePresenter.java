/*
 * Turns a list of scanned files into a shareable document. For files of type "recognize", the
 * recognized text is packed into a JSON list of paragraphs and sent as a text-to-Word request. If
 * no text remains, or the files are of any other type, ShareHelper builds a PDF instead. In both
 * cases the chosen ShareType travels with the callback. The static helpers show a share-error
 * toast on the main thread and ask the media scanner to index a file, and onDestroy clears the
 * local handler and any pending tasks on the shared MainHandler.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.protocol.TextConvertWordRequest;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.utils.ShareHelper;
import com.dorrador.bigbang.ocr.resource.R;

import presenter.BasePresenter;
import handler.MainHandler;
import app.common.helpers.CompositeHelper;
import ffpm.report.FfpmReportFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;


/**
 * scan complete page presenter
 */
public class ScanCompletePresenter extends BasePresenter {
    /**
     * Any of these that are set are removed from MainHandler's handler in onDestroy.
     */
    public Runnable pendingTask1;
    public Runnable pendingTask2;
    public Runnable pendingTask3;

    /**
     * Bound to the main looper, so posts from worker threads run on the UI thread. onDestroy drops
     * everything queued on it.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Gson gson = new Gson();

    public enum ShareType {
        /**
         * pdf type.
         */
        PDF,
        /**
         * wechat type.
         */
        WECHAT,
        /**
         * qq type.
         */
        QQ,
        /**
         * more type.
         */
        MORE,
        /**
         * empty.
         */
        EMPTY
    }

    /**
     * logs the share error and posts the error task on the main thread
     *
     * @param presenter presenter
     * @param message   error message
     */
    public static void onShareError(ScanCompletePresenter presenter, String message) {
        Log.e(presenter.simpleName, message);
        // Posting lets this be called from any thread. The toast then runs on the main thread,
        // unless onDestroy has cleared the handler first.
        presenter.mainHandler.post(() -> ToastUtils.showToastById(R.string.share_fail, 0));
    }

    /**
     * asks the media scanner to index the given file
     *
     * @param presenter presenter
     * @param path      file path
     */
    public static void scanMediaFile(ScanCompletePresenter presenter, String path) {
        Uri fileUrl = Uri.fromFile(new File(path));
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUrl);
        ModuleApplication.getApplication().sendBroadcast(mediaScanIntent);
    }

    /**
     * share scan file list
     *
     * @param fileName     selected files name
     * @param selectedList selected files
     * @param type         share type
     */
    public void share(List<ScanFile> selectedList, String fileName, final ShareType type) {
        // Null and empty lists both post a failure report and stop; the data values ending in _1
        // and _2 tell the two cases apart.
        if (selectedList == null) {
            CompositeHelper failure = FfpmReportFactory.newReportWithReason("10094_6", "10094_6_1");
            failure.setData(1, "ScanCompleteActivity_1");
            failure.postReport();
            return;
        }
        if (selectedList.size() == 0) {
            CompositeHelper failure = FfpmReportFactory.newReportWithReason("10094_6", "10094_6_1");
            failure.setData(1, "ScanCompleteActivity_2");
            failure.postReport();
            return;
        }
        // With no attached view the call ends silently, after the list checks.
        if (view == null) {
            return;
        }
        // The first file's type decides the route for the whole list.
        String fileType = selectedList.get(0).getType();
        if (!TextUtils.isEmpty(fileName) && fileName.contains(":")) {
            fileName = fileName.replaceAll(":", "-");
        }
        if ("recognize".equals(fileType)) {
            List<String> collect = new ArrayList<>();
            for (int i = 0; i < selectedList.size(); i++) {
                String recognize = selectedList.get(i).getRecognize();
                // Entries that are blank after trimming are skipped, but the untrimmed text is
                // what gets collected.
                String trim = recognize.trim();
                if (!TextUtils.isEmpty(trim)) {
                    collect.add(recognize);
                }

            }
            List<List<String>> paragraphs = new ArrayList<>();
            String json = "";
            if (collect.size() >= 1) {
                for (int i = 0; i < collect.size(); i++) {
                    String str = collect.get(i);
                    if (!TextUtils.isEmpty(str)) {
                        List<String> p = new ArrayList<>();
                        // The substring covers the full length, so the whole text is kept; each
                        // collected text becomes a one-element inner list.
                        p.add(str.substring(0, str.length()));
                        paragraphs.add(p);
                    }
                }
                if (paragraphs.size() > 0) {
                    json = new Gson().toJson(paragraphs);
                    // Gson writes a newline inside a string as a backslash-n escape, and this
                    // replace turns each escape into a string boundary. For example, [["a\nb"]]
                    // becomes [["a","b"]], so each line of one file becomes its own entry in that
                    // file's list.
                    json = json.replace("\\n", "\",\"");
                }
            }
            // Empty JSON means no file had non-blank text, so the PDF route is used, the same as
            // for other types.
            if (TextUtils.isEmpty(json)) {
                ShareHelper.getInstance().createPdf(selectedList, fileName, new TaskCallback(this, type, 3), "ScanCompleteActivity");
            } else {
                TextConvertWordRequest request = new TextConvertWordRequest();
                request.addParamStringValue("label", "save_pdf");
                request.addParamStringValue("paragraphs_list", json);
                // The request carries the save_pdf label and the paragraph JSON; the result goes
                // to TaskResultCallback along with the file name and share type.
                BusinessFileManager.ocrManager().textConvertWord(request, new TaskResultCallback(this, fileName, type, 1));
            }
        } else {
            ShareHelper.getInstance().createPdf(selectedList, fileName, new TaskCallback(this, type, 3), "ScanCompleteActivity");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every callback and message posted to this handler, including error
        // toasts that have not run yet.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        // The pending tasks live on the shared MainHandler, not on mainHandler, so each one must
        // be removed by reference.
        if (pendingTask1 != null) {
            MainHandler.getHandler().removeCallbacks(pendingTask1);
        }
        if (pendingTask2 != null) {
            MainHandler.getHandler().removeCallbacks(pendingTask2);
        }
        if (pendingTask3 != null) {
            MainHandler.getHandler().removeCallbacks(pendingTask3);
        }
    }
}
