/*
 * Builds one import stream per PDF uri, then runs them one after another off the main thread and
 * delivers their results on the main thread. Each uri is tagged with a display label for its
 * source, taken from the package name or the fallback label. Streams the importer returns as null
 * are dropped. If none remain, the callback is told of the failure and an event is reported at
 * once. Otherwise a shared counter and folder list go to FolderCollector, ImportErrorConsumer and
 * ImportCompleteAction, which handle progress and completion from there.
 */
package app.file.share.task;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import app.report.EventReporter;

import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.bean.Folder;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class PdfImportTask implements Runnable {
    public final PdfImporter loader;
    public final ArrayList uris;
    public final String packageName;
    public final String fallbackLabel;
    public final String folderName;
    public final int baseIndex;
    public final PdfImporter.ImportCallback callback;
    public final String defaultName;
    public final long timestamp;

    public PdfImportTask(PdfImporter pdfImporter, ArrayList uris, String packageName, String fallbackLabel, String folderName, int baseIndex, PdfImporter.ImportCallback callback, String defaultName, long timestamp) {
        this.loader = pdfImporter;
        this.uris = uris;
        this.packageName = packageName;
        this.fallbackLabel = fallbackLabel;
        this.folderName = folderName;
        this.baseIndex = baseIndex;
        this.callback = callback;
        this.defaultName = defaultName;
        this.timestamp = timestamp;
    }


    @Override
    public final void run() {
        PdfImporter pdfImporter = this.loader;
        ArrayList uris = this.uris;
        String packageName = this.packageName;
        String fallbackLabel = this.fallbackLabel;
        String folderName = this.folderName;
        int baseIndex = this.baseIndex;
        PdfImporter.ImportCallback callback = this.callback;
        String defaultName = this.defaultName;
        long timestamp = this.timestamp;
        ArrayList folders = new ArrayList();
        ObservableSource[] sources = new ObservableSource[uris.size()];
        ArrayList observables = new ArrayList();
        for (int i = 0; i < uris.size(); i++) {
            Uri uri = (Uri) uris.get(i);
            // The importer's cancelled flag is checked before each uri; a cancel here returns
            // without calling the callback or reporting an event.
            if (pdfImporter.cancelled) {
                return;
            }
            // Label of the source app, falling back to the given label
            String label;
            // A non-empty package name is looked up as an installed app's label, and an unknown
            // package falls back to the raw name. With no package name, fallbackLabel is used if
            // it is non-empty, otherwise the null or empty package name itself.
            if (!TextUtils.isEmpty(packageName)) {
                PackageManager packageManager = ModuleApplication.getApplication().getPackageManager();
                try {
                    label = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0));
                } catch (PackageManager.NameNotFoundException e) {
                    LogUtils.warn(true, "ImportPdfUtils", e.toString());
                    label = packageName;
                }
            } else if (!TextUtils.isEmpty(fallbackLabel)) {
                label = fallbackLabel;
            } else {
                label = packageName;
            }
            // The loop index i is passed as the position, so positions follow the order of uris,
            // not the order of successful imports.
            Observable<Folder> importPdf = pdfImporter.importPdf(uri, label, i, folderName, baseIndex);
            if (importPdf != null) {
                observables.add(importPdf);
            }
        }
        if (observables.isEmpty()) {
            if (callback != null) {
                callback.onImportFailed();
            }
            // "0" is reported with the requested uri count; when packageName is null, defaultName
            // is reported as the source.
            EventReporter.INSTANCE.reportPdfImport("0", uris.size(), packageName == null ? defaultName : packageName);
        } else {
            AtomicInteger atomicInteger = new AtomicInteger();
            if (callback != null) {
                // The first progress report names the first file before any stream runs, e.g. (0,
                // 0, 1, 3) for three uris.
                callback.onProgress(0, 0, atomicInteger.get() + 1, uris.size());
            }
            sources = (ObservableSource[]) observables.toArray(new ObservableSource[observables.size()]);
            // concatArray subscribes to each source only after the previous one completes, so
            // folders arrive in uri order. The work runs on the shared executor and the three
            // handlers run on the main thread.
            Observable.concatArray(sources).subscribeOn(Schedulers.from(ThreadUtils.getExecutor())).observeOn(AndroidSchedulers.mainThread()).subscribe(new FolderCollector(folders, atomicInteger, callback, uris), new ImportErrorConsumer(callback), new ImportCompleteAction(folders, uris, packageName, defaultName, callback, folderName, timestamp));
        }
    }
}
