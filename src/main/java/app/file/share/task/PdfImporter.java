/*
 * Imports one or more PDF documents by turning each page into a scan-file result and grouping them
 * into a folder. importPdfs resets state, tells the UI an import has started, and hands the work
 * to an IO-thread runnable. importPdf opens and checks one document, builds one Observable per
 * page plus one per pending scan file, merges them while reporting progress, and maps the list
 * into a Folder. Failures become a localized message sent through the shared callback, which every
 * path casts to FolderClassifyFragment.PdfImportListener.
 */
package app.file.share.task;

import android.annotation.SuppressLint;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import app.file.listener.FolderUiUpdateRunnable;
import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.utils.CommonUtils;

import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.callback.OverSizeException;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class PdfImporter {

    public static String cachedPath;
    /**
     * 是否已经取消导入
     */
    public boolean cancelled;
    /**
     * Kept from the last importPdfs call and read by importPdf for progress and error reports, so
     * it is shared by every import started through the singleton.
     */
    public ImportCallback callback;
    public static volatile PdfImporter instance;

    /**
     * Double-checked locking. The volatile field makes a fully built instance visible to other
     * threads after the synchronized block.
     */
    public static PdfImporter getInstance() {
        if (instance == null) {
            synchronized (PdfImporter.class) {
                if (instance == null) {
                    instance = new PdfImporter();
                }
            }
        }
        return instance;
    }

    @SuppressLint("SuspiciousIndentation")
    public void importPdfs(ArrayList<Uri> pdfList, String sourcePage, String sourceFolder, String ocrSubGroupId, String ylsFolderId, int bvScanSource, ImportCallback callback) {
        this.callback = callback;
        cancelled = false;

        LogUtils.info(true, "ImportPdfUtils", "importPdf 1l");
        long timeStamp = System.currentTimeMillis();

        if (callback != null) {
            cancelled = false;

            boolean createSourceFolder = false;
            // The flag passed to the UI runnable is true only when more than one URI is imported.
            // For example, 3 URIs give true and 1 URI gives false.
            if (pdfList.size() > 1) {
                createSourceFolder = true;
            }

            FolderClassifyFragment.PdfImportListener listener = (FolderClassifyFragment.PdfImportListener) callback;
            // 在界面线程上更新导入状态
            listener.this$0.getActivity().runOnUiThread(new FolderUiUpdateRunnable(listener, true, true, createSourceFolder));
        }

        // 在io线程中执行导入
        Schedulers.io().scheduleDirect(new ImportPdfRunnable(this, pdfList, sourcePage, ocrSubGroupId, ylsFolderId, bvScanSource, callback, sourceFolder, timeStamp));
    }

    /**
     * Returns null for a null URI, a cancelled import, an unresolvable path or any exception. Only
     * exceptions also notify the callback, through the finally block. On success nothing runs
     * until the returned Observable is subscribed.
     */
    public final Observable<Folder> importPdf(Uri pdfUri, String newPdfFolder, int bvScanSource, String scanType, int maxPageCount) {
        if (pdfUri == null) {
            return null;
        }

        if (cancelled) {
            return null;
        }

        LogUtils.debug(String.format("importPdf uri: %s ", pdfUri));

        ParcelFileDescriptor parcelFileDescriptor = null;
        String errorMsg = null;
        PdfRenderer renderer = null;

        try {
            parcelFileDescriptor = ModuleApplication.getApplication().getContentResolver().
                    openFileDescriptor(pdfUri, "r");

            renderer = new PdfRenderer(parcelFileDescriptor);

            /**
             * 超过最大页数不予处理
             */
            if (renderer.getPageCount() > maxPageCount) {
                // The message is built in the catch block from the type. Only "doc_scan" (300) and
                // "recognize" (30) give a nonzero number for the notice.
                throw new OverSizeException(scanType, "导入文档超过页面");
            }

            String uri = CommonUtils.getFilePathFromUri(ModuleApplication.getApplication(), pdfUri);
            if (TextUtils.isEmpty(uri)) {
                LogUtils.error(true, "ImportPdfUtils", "importPdf file not found uri: " + pdfUri);
                // This early return closes both handles itself, since errorMsg stays null and the
                // finally block skips cleanup. No failure is reported to the callback here.
                renderer.close();
                parcelFileDescriptor.close();
                return null;
            }

            ArrayList addPdfFolder = new ArrayList<>();

            // Keeps everything before the last dot, so "report.pdf" becomes "report". A path with
            // no dot makes substring throw, and the generic catch turns that into the
            // import-failed message.
            String fileName = uri.substring(0, uri.lastIndexOf("."));

            if (!TextUtils.isEmpty(newPdfFolder)) {
                // Wraps the folder name in full-width parentheses before the base name, giving
                // "（Work）report".
                fileName = "（" + newPdfFolder + "）" + fileName;
            }

            ArrayList<ScanFile> exclusiveFiles = ScanFileListTransManager.INSTANCE.getDataList("import_pdf_activity");
            // Sized to hold pending scan files plus rendered pages. toArray below fills it with
            // the pending files first, then the pages in page order.
            ObservableSource[] observableSources = new ObservableSource[renderer.getPageCount() + exclusiveFiles.size()];

            ArrayList<Observable<ScanFile>> scanFileObservables = new ArrayList<>();

            long timeStamp = System.currentTimeMillis();

            HashSet<String> exclusiveIdSet = new HashSet<>();
            if (exclusiveFiles.size() > 0) {
                for (int j = 0; j < exclusiveFiles.size(); j++) {
                    // Each pending file overwrites timeStamp, so every rendered page gets the
                    // create time of the last pending file, or the current time when there are
                    // none.
                    timeStamp = exclusiveFiles.get(j).getCreateTime();

                    scanFileObservables.add(importScanFile(exclusiveFiles.get(j), j, scanType));

                    exclusiveIdSet.add(exclusiveFiles.get(j).getFileId());
                }
            }

            // Passed to every page renderer as the number of entries that come before the PDF
            // pages.
            int mExclusivePageCount = exclusiveFiles.size();

            for (int i = 0; i < renderer.getPageCount(); i++) {
                float pageSizeScale = AppUtils.convertUnit(1f, 3);

                Observable<ScanFile> pdfRender =
                        renderPage(mExclusivePageCount, renderer, pageSizeScale, i, scanType, timeStamp);

                scanFileObservables.add(pdfRender);
            }

            int pageCount = renderer.getPageCount() + mExclusivePageCount;

            // Shared with PageProgressConsumer, which advances it as each page emits. The first
            // report here shows 0 of pageCount.
            AtomicInteger totalCount = new AtomicInteger();
            if (callback != null) {
                ((FolderClassifyFragment.PdfImportListener) callback).updateProgress(totalCount.get(), pageCount, 0, 0);
            }

            scanFileObservables.toArray(observableSources);

            ArrayList ylsFiles = new ArrayList<>();
            final ParcelFileDescriptor openedDescriptor = parcelFileDescriptor;

            // mergeArray subscribes to all sources at once, so toList holds results in completion
            // order, not page order. An error from any source closes the descriptor before it
            // propagates.
            Observable observable = Observable.mergeArray(observableSources)
                    .doOnNext(new PageProgressConsumer(this, addPdfFolder, totalCount, pageCount))
                    .toList()
                    .toObservable()
                    .doOnError(throwable -> openedDescriptor.close());

            // The renderer is not closed on this path, so it must stay open while the page
            // Observables read from it. The descriptor goes to CreateFolderFunction along with the
            // names and counts.
            return observable.map(new CreateFolderFunction(this, pageCount, addPdfFolder, ylsFiles, fileName, bvScanSource, scanType, parcelFileDescriptor))
                    .subscribeOn(Schedulers.io());
        } catch (Exception e) {
            LogUtils.error(true, "ImportPdfUtils", e.toString());
            if (e instanceof OverSizeException) {
                String type = ((OverSizeException) e).type;

                int pageCount = 0;

                if (Objects.equals(type, "doc_scan")) {
                    pageCount = 300;
                } else if (type.equals("recognize")) {
                    pageCount = 30;
                }

                errorMsg = ModuleApplication.getApplication().getString(R.string.import_pdf_over_size_notice, Integer.valueOf(pageCount));
            } else if (e instanceof FileNotFoundException) {
                errorMsg = ModuleApplication.getApplication().getString(R.string.file_does_not_exist);
            } else if (e instanceof IOException) {
                errorMsg = ModuleApplication.getApplication().getString(R.string.not_pdf_file);
            } else if (e instanceof SecurityException) {
                errorMsg = ModuleApplication.getApplication().getString(R.string.import_encrypted_file);
            } else {
                errorMsg = ModuleApplication.getApplication().getString(R.string.dialog_import_failed);
            }
        } finally {
            // errorMsg is set only in the catch block, so cleanup and the failure report run only
            // after an exception and leave a successful return untouched.
            if (errorMsg != null) {
                if (renderer != null) {
                    renderer.close();
                }
                try {
                    if (parcelFileDescriptor != null) {
                        parcelFileDescriptor.close();
                    }

                } catch (IOException e) {
                    LogUtils.error(true, "ImportPdfUtils", e.toString());
                }
                if (callback != null) {
                    ((FolderClassifyFragment.PdfImportListener) callback).onImportResult(false, null, errorMsg, scanType, 0);
                }
            }
        }
        return null;
    }

    public final Observable<ScanFile> importScanFile(ScanFile scanFile, int index, String scanType) {
        // Each pending scan file becomes a cold Observable that runs RecognizeOnSubscribe on the
        // ThreadUtils executor, with its list position as the index.
        return Observable.create(new RecognizeOnSubscribe(this, scanFile, index, scanType)).subscribeOn(Schedulers.from(ThreadUtils.getExecutor()));
    }

    public final Observable<ScanFile> renderPage(int scanFileSize, PdfRenderer renderer, float pageSizeScale, int index, String scanType, long timeStamp) {
        // Renders one page lazily on the ThreadUtils executor. Several pages can share the one
        // PdfRenderer on that pool once merged.
        return Observable.create(new PdfPageRenderer(this, renderer, index, pageSizeScale, scanFileSize, timeStamp, scanType)).subscribeOn(Schedulers.from(ThreadUtils.getExecutor()));
    }

    /**
     * Declares no methods. Every use in this class casts it to
     * FolderClassifyFragment.PdfImportListener, so any other implementation would fail with a
     * ClassCastException.
     */
    public interface ImportCallback {

    }


}
