package com.dorrador.bigbang.ocr.file.utils;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import app.log2.Logger;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.ModuleApplication;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * PdfImportTask2's import of several PDFs, off the main thread: one import per Uri, run one after
 * another in Uri order; results, errors and completion arrive on the main thread. Mode 1 files each
 * PDF into a folder (onFolderFinished), mode 0 imports the pages as scans (onFinished).
 */
public final class PdfImportTask implements Runnable {
    public final PdfImportTask2 owner;
    public final ArrayList uris;
    public final String packageName;
    public final String fallbackLabel;
    public final String type;
    public final int maxPageCount;
    public final ImportCallback callback;
    public final String defaultName;
    public final long timestamp;
    public final int mode;

    public PdfImportTask(PdfImportTask2 owner, ArrayList uris, String packageName, String fallbackLabel, String type, int maxPageCount, ImportCallback callback, String defaultName, long timestamp, int mode) {
        this.owner = owner;
        this.uris = uris;
        this.packageName = packageName;
        this.fallbackLabel = fallbackLabel;
        this.type = type;
        this.maxPageCount = maxPageCount;
        this.callback = callback;
        this.defaultName = defaultName;
        this.timestamp = timestamp;
        this.mode = mode;
    }

    @Override
    public final void run() {
        ArrayList folders = new ArrayList();
        ArrayList<ObservableSource<Object>> observables = new ArrayList<>();
        for (int i = 0; i < uris.size(); i++) {
            // A cancel seen during setup returns at once, with no callback and no report.
            if (owner.cancelled) {
                return;
            }
            // The source app's label for packageName, or packageName itself when that app is not
            // found; with no packageName, fallbackLabel.
            String label;
            if (!TextUtils.isEmpty(packageName)) {
                PackageManager packageManager = ModuleApplication.getApplication().getPackageManager();
                try {
                    label = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
                } catch (PackageManager.NameNotFoundException e) {
                    Logger.logError("ImportPdfUtils", e.toString());
                    label = packageName;
                }
            } else if (!TextUtils.isEmpty(fallbackLabel)) {
                label = fallbackLabel;
            } else {
                label = packageName;
            }
            Observable<Object> importPdf = owner.importPdf((Uri) uris.get(i), label, i, type, maxPageCount, mode);
            if (importPdf != null) {
                observables.add(importPdf);
            }
        }
        if (observables.isEmpty()) {
            if (callback != null) {
                callback.dismissProgress();
            }
            VCodeTracker.INSTANCE.reportPdfImport(uris.size(), "0", packageName == null ? defaultName : packageName);
            return;
        }
        AtomicInteger counter = new AtomicInteger();
        if (callback != null) {
            // Initial progress shows item 1 of the Uri count.
            callback.onProgress(0, 0, counter.get() + 1, uris.size());
        }
        // concat subscribes to each import only after the previous one completes. The subscription
        // is kept on the owner so a cancel can dispose it.
        Observable<Object> all = Observable.concat(observables).subscribeOn(Schedulers.from(ThreadUtils.getExecutor())).observeOn(AndroidSchedulers.mainThread());
        if (mode == 1) {
            owner.disposable = all.subscribe(new FolderLoadConsumer(folders, counter, callback, uris, 0), new PdfImportErrorConsumer(callback, 0), new ImportCompleteAction(folders, uris, packageName, defaultName, callback, type, timestamp));
        } else {
            owner.disposable = all.subscribe(new FolderLoadConsumer(folders, counter, callback, uris, 1), new PdfImportErrorConsumer(callback, 1), new ImportCountAction(counter, uris, packageName, defaultName, callback, folders, type, timestamp));
        }
    }
}
