/*
 * Syncs edits and exports results on the text recognition edit screen. For each scan file, it
 * finds the copy with the same file id in scanFilesCopy. If the recognized text or the Excel
 * result differs, it passes the file to the presenter's selectFile. It then exports all scan files
 * through ScanFilePresenter with the folder name and an append index.
 */
package app.file.ui.listener;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;

import app.scan.task.ScanFilePresenter;

import java.util.Iterator;

public final class TextResultSyncRunnable implements Runnable {
    public final TextRecognitionResultEditActivity activity;
    public final boolean syncFlag;

    public TextResultSyncRunnable(TextRecognitionResultEditActivity activity, boolean syncFlag) {
        this.activity = activity;
        this.syncFlag = syncFlag;
    }

    @Override
    public final void run() {
        ScanFile scanFileTmp;
        String fileId;
        TextRecognitionResultEditActivity activity = this.activity;

        // 同步更新scanFileList
        for (ScanFile scanFile : activity.scanFiles) {
            // This is a linear search per file, so n files against m copies cost up to n×m
            // comparisons. A file with no matching id ends with scanFileTmp null and is skipped.
            Iterator it = activity.scanFilesCopy.iterator();
            while (true) {
                if (it.hasNext()) {
                    scanFileTmp = (ScanFile) it.next();
                    fileId = scanFile.getFileId();
                    if (TextUtils.equals(fileId, scanFileTmp.getFileId())) {
                        break;
                    }
                } else {
                    scanFileTmp = null;
                    break;
                }
            }
            // Example: a file with an unchanged recognized text but a changed Excel result still
            // counts as edited. If both are equal, nothing is selected.
            if (scanFileTmp != null && (!TextUtils.equals(scanFile.getRecognize(), scanFileTmp.getRecognize())
                    || !TextUtils.equals(scanFile.getExcelResult(), scanFileTmp.getExcelResult()))) {
                activity.presenter.selectFile(scanFile);
            }
        }

        // Add mode with a moved position exports from originalAppendIndex; every other case uses
        // appendIndex. syncFlag is passed through unchanged.
        if ("type_add".equals(activity.type) && activity.appendIndex != activity.originalAppendIndex) {
            ((ScanFilePresenter) activity.presenter).exportFiles(activity.scanFiles,
                    activity.getApplicationContext(),
                    syncFlag, activity.getCurrentFolderName(), activity.originalAppendIndex);
        } else {
            ((ScanFilePresenter) activity.presenter).exportFiles(activity.scanFiles,
                    activity.getApplicationContext(),
                    syncFlag, activity.getCurrentFolderName(), activity.appendIndex);
        }
    }
}
