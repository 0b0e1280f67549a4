/*
 * Exports the selected pictures as one zip holding a single-page PDF for each picture. The
 * selection is a list of Integer indexes into the handler's share pictures, and invalid indexes
 * are skipped. The task signals start and 0-of-n progress, replaces any same-named zip in the zip
 * cache dir, and opens a CRC32-checked zip stream. PdfUtil then builds one PDF per picture. The
 * task does not close the stream itself; it passes it, a shared counter and the target list to
 * every PdfZipCallback.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipOutputStream;

import app.common.FileUtils;
import app.util2.AppUtils;

/**
 * Turns each selected picture into its own PDF; the PDF callback receives the zip streams.
 */
public final class ZipExportTask implements Runnable {
    public final ShareHandler host;
    public final List files;

    @Override
    public final void run() {
        ShareHandler handler = this.host;
        List indices = this.files;
        String zipSavePath;

        // A null or empty selection returns at once without any progress callback.
        if (indices != null && indices.size() >= 1) {
            int index = 1;
            if (handler.getProgressCallback() != null) {
                handler.getProgressCallback().onStart();
            }

            ArrayList<ScanFile> targetList = new ArrayList<>();
            Iterator iterator = indices.iterator();
            while (iterator.hasNext()) {
                int idx = ((Integer) iterator.next()).intValue();
                List<ScanFile> sharePictures = handler.getSharePictures();
                // Example: with 3 pictures and selection [0, 5, 2], index 5 fails the check, so
                // targets are pictures 0 and 2 and the progress total is 2.
                if (sharePictures != null && !sharePictures.isEmpty() && app.util2.AppUtils.isIndexValid(idx, handler.getSharePictures())) {
                    targetList.add(handler.getSharePictures().get(idx));
                }
            }

            if (handler.getProgressCallback() != null) {
                handler.getProgressCallback().onProgress(0, targetList.size());
            }

            String zipCacheDir = app.util2.AppUtils.getServiceProvider().getZipCacheDir();
            FileUtils.prepareDir(zipCacheDir);

            // Spaces and colons become underscores, so "Doc 1:2" becomes "Doc_1_2".
            String zipFileName = handler.getFileName().replaceAll(" ", "_").replaceAll(":", "_");
            File fTarget = new File(AppUtils.concatTwo(zipCacheDir, zipFileName));
            if (fTarget.exists()) {
                FileUtils.delete(fTarget);
            }

            File logicalDir = new File(zipCacheDir);
            if (!logicalDir.exists() || !logicalDir.isDirectory()) {
                logicalDir.mkdirs();
            }

            ZipOutputStream zipOutStream = null;
            CheckedOutputStream cos = null;
            try {
                // A file that cannot be opened is reported through ErrorCallbackConsumer, ending
                // the task before any PDF is made.
                zipSavePath = zipCacheDir + File.separator + zipFileName;
                File zipFile = new File(zipSavePath);
                cos = new CheckedOutputStream(new FileOutputStream(zipFile), new CRC32());
                zipOutStream = new ZipOutputStream(cos);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                new ErrorCallbackConsumer(handler).accept(e);
                return;
            }

            // Starts at 0 and is shared by every callback of this export.
            AtomicInteger cnt = new AtomicInteger(0);
            for (ScanFile scanFile : targetList) {
                if (scanFile == null) {
                    continue;
                }
                ArrayList<ScanFile> singleList = AppUtils.singletonScanList(scanFile);
                // index advances only for submitted PDFs, so names run name_1, name_2 and so on,
                // and null targets use up no number.
                String pdfName = handler.getFileName() + "_" + index;
                PdfUtil.getInstance().createPdf(singleList, pdfName,
                        new PdfZipCallback(handler, zipOutStream, cnt, targetList, cos, zipCacheDir, zipFileName),
                        "DocumentEditActivity");
                index++;
            }
        }
    }

    public ZipExportTask(ShareHandler host, List files) {
        this.host = host;
        this.files = files;
    }
}
