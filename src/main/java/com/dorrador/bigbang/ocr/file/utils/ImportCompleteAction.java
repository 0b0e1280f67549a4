/*
 * Runs when a folder import stream completes. It reports the import to the tracker under
 * folderName, or under defaultName when folderName is null. Success means files and selectedFiles
 * have the same size. On success it passes one folder to onFolderFinished, closes the progress
 * display and shows a success toast. On failure it only closes the progress display.
 */
package com.dorrador.bigbang.ocr.file.utils;


import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.resource.R;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.Iterator;

public final class ImportCompleteAction implements Action {
    public final ImportCallback callback;
    public final String defaultName;
    public final ArrayList files;
    public final String folderName;
    public final String parentPath;
    public final ArrayList selectedFiles;

    public ImportCompleteAction(ArrayList files, ArrayList selectedFiles, String folderName, String defaultName, ImportCallback importCallback, String parentPath, long startTime) {
        this.files = files;
        this.selectedFiles = selectedFiles;
        this.folderName = folderName;
        this.defaultName = defaultName;
        this.callback = importCallback;
        this.parentPath = parentPath;
    }

    @Override
    public final void run() {
        // Equal sizes are the success test. For example, 3 folders for 3 selected files sends "1"
        // to the tracker and takes the success path; 2 folders for 3 files sends "0" and only
        // dismisses progress.
        boolean allImported = this.files.size() == this.selectedFiles.size();
        VCodeTracker tracker = VCodeTracker.INSTANCE;
        String successFlag = allImported ? "1" : "0";
        int size = this.selectedFiles.size();
        String name = this.folderName;
        if (name == null) {
            name = this.defaultName;
        }
        tracker.reportPdfImport(size, successFlag, name);
        ImportCallback importCallback = this.callback;
        if (allImported) {
            Iterator it = this.files.iterator();
            // the last folder whose index marks it as the final entry
            Folder lastFolder = null;
            while (it.hasNext()) {
                Folder folder = (Folder) it.next();
                // Picks the folder whose index equals size minus one, for example index 2 in a
                // list of 3. If no folder matches, null is passed on; if several match, the last
                // one visited wins.
                if (folder.index == this.files.size() - 1) {
                    lastFolder = folder;
                }
            }
            if (importCallback != null) {
                importCallback.onFolderFinished(true, lastFolder, null, this.parentPath, this.selectedFiles.size());
            }
        }
        // Progress is dismissed on both outcomes, and on success this happens after
        // onFolderFinished.
        if (importCallback != null) {
            importCallback.dismissProgress();
        }
        if (allImported) {
            ToastUtils.showToast(ModuleApplication.getApplication().getString(R.string.dialog_import_success));
        }
        long currentTimeMillis = System.currentTimeMillis();
    }
}
