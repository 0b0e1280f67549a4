/*
 * Adds each generated PDF to a zip stream supplied by the caller and finishes the archive once
 * enough PDFs are in. Each onSuccess adds the file, increments the shared counter and reports
 * progress. When the counter reaches the size of the pictures list, it closes both streams and
 * renames the output to the same path with ".zip" appended. It then ends progress and posts
 * RefreshPathRunnable on the heavy-work thread. onError shows a toast, closes the zip and ends
 * progress.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

import com.dorrador.bigbang.ocr.file.R;

import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.scan.file.business.ScanFileUtils;
import app.thread.HeavyworkThreadHolder;
import app.util2.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipOutputStream;

public class PdfZipCallback implements PdfUtil.PdfListener {
    public final AtomicInteger counter;
    public final ZipOutputStream zipStream;
    public final List pictures;
    public final ShareHandler shareManager;
    public final CheckedOutputStream checkedStream;

    public PdfZipCallback(ShareHandler shareHandler, ZipOutputStream zipOutputStream, AtomicInteger atomicInteger, List list, CheckedOutputStream checkedOutputStream, String outputDir, String zipName) {
        this.shareManager = shareHandler;
        this.zipStream = zipOutputStream;
        this.counter = atomicInteger;
        this.pictures = list;
        this.checkedStream = checkedOutputStream;
        this.outputDir = outputDir;
        this.zipName = zipName;
    }
    public final String outputDir;
    public final String zipName;

    @Override
    public void onPageProgress(int current, int total) {
    }

    @Override
    public void onError(String message) {
        // This is also the path taken when adding a file or closing the zip fails.
        ToastUtils.showToast(FileUtils.formatString(R.string.pdf_generate_fail, message));
        closeZip();
        if (this.shareManager.getProgressCallback() != null) {
            this.shareManager.getProgressCallback().onFinish();
        }
    }

    @Override
    public void onStart() {
    }

    /**
     * Returns false if closing fails, after trying once more to close the checked stream; with no
     * zip stream it returns true and leaves the checked stream alone.
     */
    private boolean closeZip() {
        if (this.zipStream != null) {
            try {
                this.zipStream.close();
                this.checkedStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    this.checkedStream.close();
                } catch (IOException ignored) {
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public void onSuccess(String path) {
        String entryDir;
        int lastIndexOf;
        File file = new File(path);
        // The entry directory is the part before the last separator when the path names an
        // existing file; otherwise the full path is used. For example, "/a/b/c.pdf" gives "/a/b".
        if (!file.isFile() || (lastIndexOf = path.lastIndexOf(File.separator)) == -1) {
            entryDir = path;
        } else {
            entryDir = path.substring(0, lastIndexOf);
        }
        try {
            if (this.zipStream != null) {
                ScanFileUtils.addFileToZip(entryDir, file, this.zipStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onError(e.getMessage());
            return;
        }
        // The counter grows only after a successful add, so a PDF that fails to add is not counted
        // toward completion.
        this.counter.addAndGet(1);
        if (this.shareManager.getProgressCallback() != null) {
            this.shareManager.getProgressCallback().onProgress(this.counter.get(), this.pictures.size());
        }
        System.out.println("计数==" + this.counter.get() + " pictures.size = " + this.pictures.size());
        if (this.counter.get() >= this.pictures.size()) {
            if (!closeZip()) {
                onError(this.zipName);
                return;
            }
            // outputDir is joined directly to zipName, so it must end with a separator; for
            // example, "/x/" and "doc" rename "/x/doc" to "/x/doc.zip".
            String zipPath = this.outputDir + this.zipName;
            String zipFilePath = AppUtils.concatTwo(zipPath, ".zip");
            new File(zipPath).renameTo(new File(zipFilePath));
            if (this.shareManager.getProgressCallback() != null) {
                this.shareManager.getProgressCallback().onFinish();
            }
            HeavyworkThreadHolder.getHandler().post(new RefreshPathRunnable(this, zipFilePath));
        }
    }
}
