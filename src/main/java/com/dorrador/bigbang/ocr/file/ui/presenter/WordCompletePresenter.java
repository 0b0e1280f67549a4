/*
 * Exports the Word file of a finished scan. It copies the first selected file's document from its
 * creation-time folder to <external storage>/ScanOfficer/word/<name>.docx and asks the media
 * scanner to index the copy. It then hands the share type and destination path to the
 * WordCompleteView. onDestroy clears the presenter's own handler and its one pending task.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import presenter.BasePresenter;
import handler.MainHandler;
import ffpm.report.FfpmReportFactory;
import app.common.FileUtils;
import app.common.helpers.CompositeHelper;
import contract.WordCompleteView;

import java.io.File;
import java.util.List;


/**
 * scan to word complete page presenter
 */
public class WordCompletePresenter extends BasePresenter {
    public Runnable pendingTask;
    /**
     * onDestroy removes every callback and message queued on this handler.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public enum ShareType {
        /**
         * word type.
         */
        WORD,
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
     * save as word
     *
     * @param selectedList selected files
     * @param fileName     selected files name
     * @param type         share type
     */
    public void saveAsWord(List<ScanFile> selectedList, String fileName, final ShareType type) {
        // An empty list posts a failure report and returns before the view check, so nothing is
        // copied.
        if (selectedList.size() == 0) {
            CompositeHelper failure = FfpmReportFactory.create("10094_6", "10094_6_1");
            failure.setData(1, "ScanCompleteActivity_2");
            failure.postReport();
            return;
        }

        // Without an attached view there is no receiver for onShareReady, so the method returns
        // before any file is copied.
        if (view == null) {
            return;
        }

        if (!TextUtils.isEmpty(fileName) && fileName.contains(":")) {
            // Colons become dashes; for example, "Scan 12:30" gives "<external storage>/ScanOfficer/word/Scan
            // 12-30.docx".
            fileName = fileName.replaceAll(":", "-");
        }

        String destinationPath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/ScanOfficer/"
            + "word/"
            + fileName
            + ".docx";

        // Only the first selected file is exported, whatever the list size.
        ScanFile scanFile = selectedList.get(0);
        String sourcePath = app.common2.AppUtils2.getRootDir2()
            + '/' + scanFile.getCreateTime()
            + "/word/"
            + scanFile.getFileName();
        // The copy runs on the calling thread and returns before the broadcast is sent, so the
        // scanner is pointed at the destination path after copying.
        FileUtils.copyFile(sourcePath, destinationPath);
        Uri fileUrl = Uri.fromFile(new File(destinationPath));
        // 无论分享到哪里保存到系统相册
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUrl);
        ModuleApplication.getApplication().sendBroadcast(mediaScanIntent);

        ((WordCompleteView) view).onShareReady(type, destinationPath);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        // Removes the pending task from the shared main handler so it cannot run after destroy.
        if (pendingTask != null) {
            MainHandler.getHandler().removeCallbacks(pendingTask);
        }
    }
}
