/*
 * Holds the PDF sharing helpers: a lazily created shared instance, size formatting for display,
 * and the share-size estimate for a list of scanned files. computeShareSizes adds up the sizes
 * cached on each ScanFile. For files without them it runs ScanFileEmitter tasks in parallel, then
 * reports the totals on the main thread. updateShareSizes fills those cached sizes by
 * JPEG-encoding the page at two qualities. createPdf only checks its input and posts the real work
 * to the heavy-work thread.
 */
package app.file.share.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import app.common.BitmapUtil;
import app.common.FileUtils;
import app.file.api.FilePaths;
import app.storage.KeyValueStore;
import app.thread.HeavyworkThreadHolder;

import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * pdf工具类
 */
public class PdfUtil {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object.
     */
    public static volatile PdfUtil instance = null;
    public long sizeBytes;
    public long endTime;

    public interface PdfListener {
        void onStart();

        void onPageProgress(int index, int count);

        void onSuccess(String path);

        void onError(String error);
    }

    public interface ProgressListener {
        void onProgress(long shareSize, long compressSize);
    }


    public PdfUtil() {
        LogUtils.a(true, "PdfUtil", "PdfUtil Create ...");
    }

    public static PdfUtil getInstance() {
        if (instance == null) {
            synchronized (PdfUtil.class) {
                if (instance == null) {
                    instance = new PdfUtil();
                }
            }
        }
        return instance;
    }

    public String formatSize(long size) {
        // Uses decimal units with one decimal place: 1500 gives 1.5KB and 2500000 gives 2.5MB. The
        // decimal separator follows the default locale.
        if (size < 1000000L) {
            float kbSize = size / 1000F;
            return String.format("%.1fKB", kbSize);
        } else if (size < 1000000000L) {
            float mbSize = size / 1000000F;
            return String.format("%.1fMB", mbSize);
        } else {
            float gbSize = size / 1000000000F;
            return String.format("%.1fGB", gbSize);
        }
    }

    public void computeShareSizes(final List<ScanFile> fileList, final ProgressListener listener) {
        AtomicLong shareSize = new AtomicLong();
        AtomicLong compressSize = new AtomicLong();

        List<Observable<ScanFile>> taskList = new ArrayList<>();

        for (int i = 0; i < fileList.size(); ++i) {
            ScanFile scanFile = fileList.get(i);
            // Each file's index is set to its list position before any task runs.
            scanFile.setIndex(i);
            // Cached sizes are reused only when both are positive; a file with either size at zero
            // is measured again.
            if (scanFile.getShareImgSize() > 0 && scanFile.getShareCompressImgSize() > 0) {
                shareSize.addAndGet(scanFile.getShareImgSize());
                compressSize.addAndGet(scanFile.getShareCompressImgSize());
            } else {
                Observable<ScanFile> observable = Observable.create(
                        new ScanFileEmitter(this, scanFile)
                ).subscribeOn(Schedulers.from(ThreadUtils.e()));
                taskList.add(observable);
            }
        }

        // With nothing to measure, the listener is called at once on the caller's thread.
        if (taskList.isEmpty()) {
            if (listener != null) listener.onProgress(shareSize.get(), compressSize.get());
            return;
        }

        // The tasks run together. The progress action is the completion callback, so the listener
        // hears the totals only after every task finishes, and not at all if one fails.
        Observable.merge(taskList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ShareSizeAccumulator(shareSize, compressSize),
                        PdfErrorLogger.INSTANCE,
                        new ProgressCallbackAction(listener, shareSize, compressSize)
                );
    }

    public void updateShareSizes(ScanFile scanFile) {
        String path;
        String a4TmpPath = FilePaths.resolveA4Path(scanFile);
        // Prefers the A4 image when it exists and falls back to the temporary photo.
        if (FileUtils.isFileExist(a4TmpPath)) {
            path = FilePaths.resolveA4Path(scanFile);
        } else {
            path = FilePaths.tempPhotoPath(scanFile);
        }

        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(path)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 halves decode memory compared with ARGB_8888.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmap = BitmapUtil.decodeBitmapWithOptions(path, options);
        }
        // When decoding fails, both sizes stay unchanged, so a zero size is measured again on the
        // next computeShareSizes call.
        if (bitmap != null) {
            byte[] imageBytes = BitmapUtil.compressToBytes(bitmap, Bitmap.CompressFormat.JPEG, 90);
            scanFile.setShareImgSize(imageBytes.length);
            byte[] compressImageBytes = BitmapUtil.compressToBytes(bitmap, Bitmap.CompressFormat.JPEG, 70);
            scanFile.setShareCompressImgSize(compressImageBytes.length);
            bitmap.recycle();
        }
    }

    public void createPdf(List<ScanFile> scanFiles, String pdfName, PdfListener listener, String currentPage) {
        // Read on the calling thread and passed to the task, so the task sees the setting as it
        // was at call time.
        boolean isCompressMode = KeyValueStore.CacheConfig.PreferenceStore.getBoolean("is_share_compress_checked", true);
        // Invalid input is only logged; the listener is never called in these cases.
        if (scanFiles == null) {
            LogUtils.c(true, "PdfUtil", "error: createPdfByItext() scanFiles is null !");
        } else if (TextUtils.isEmpty(pdfName)) {
            LogUtils.c(true, "PdfUtil", "error: createPdfByItext() pdfFile name is null !");
        } else {
            HeavyworkThreadHolder.getHandler().post(new PdfCreateTask(this, pdfName, listener, scanFiles, currentPage, isCompressMode));
        }
    }
}
