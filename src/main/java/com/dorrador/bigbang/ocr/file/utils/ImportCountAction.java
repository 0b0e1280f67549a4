/*
 * Completion step of a multi-file import. It counts the import as a success when the shared
 * counter equals the number of files. It reports the size and outcome to the tracker under the
 * folder name, or the default name when that is null. On success it hands the collected folders
 * list to onFinished before dismissing progress.
 */
package com.dorrador.bigbang.ocr.file.utils;


import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.resource.R;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ImportCountAction implements Action {
    public final ImportCallback callback;
    public final AtomicInteger counter;
    public final String defaultName;
    public final ArrayList files;
    public final ArrayList folders;
    public final String folderName;
    public final String parentPath;

    public ImportCountAction(AtomicInteger counter, ArrayList files, String folderName, String defaultName, ImportCallback importCallback, ArrayList folders, String parentPath, long startTime) {
        this.counter = counter;
        this.files = files;
        this.folderName = folderName;
        this.defaultName = defaultName;
        this.callback = importCallback;
        this.folders = folders;
        this.parentPath = parentPath;
    }

    @Override
    public final void run() {
        // The AtomicInteger is read once here. For example, a count of 4 against 5 files gives
        // "0", skips onFinished, and still dismisses progress.
        boolean allImported = this.counter.get() == this.files.size();
        VCodeTracker tracker = VCodeTracker.INSTANCE;
        String successFlag = allImported ? "1" : "0";
        int size = this.files.size();
        String name = this.folderName;
        if (name == null) {
            name = this.defaultName;
        }
        tracker.reportPdfImport(size, successFlag, name);
        ImportCallback importCallback = this.callback;
        if (allImported && importCallback != null) {
            // The count passed is files.size(), not folders.size(), so it reflects the number of
            // requested files.
            importCallback.onFinished(true, this.folders, null, this.parentPath, this.files.size());
        }
        if (importCallback != null) {
            importCallback.dismissProgress();
        }
        if (allImported) {
            String message = ModuleApplication.getApplication().getString(R.string.dialog_import_success);
        }
        long currentTimeMillis = System.currentTimeMillis();
    }
}
