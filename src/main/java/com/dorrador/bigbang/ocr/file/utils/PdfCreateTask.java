/*
 * Builds one PDF on the calling thread from a list of scanned pages, one image per page, and
 * reports start, progress, errors and completion through a PdfCallback. Each ScanFile is resolved
 * to an image path, decoded as RGB_565, JPEG-compressed and scaled to fit an A4 page, which is
 * turned sideways for images wider than they are tall. Pages that fail to decode are collected by
 * sequence number. If any page has failed when the last entry is reached, the partial file is
 * deleted and onError gets a formatted message. On success the file is closed, completion is
 * handed to a delayed SwitchRunnable, and the media scanner is told about the new file.
 */
package com.dorrador.bigbang.ocr.file.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import app.common.helpers.CompositeHelper;
import com.lowagie.text.BadElementException;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.resource.R;
import app.log2.Logger;
import ffpm.report.FfpmReportFactory;
import app.util3.CommonUtils2;
import app.app.tasks.SwitchRunnable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public final class PdfCreateTask implements Runnable {
    /**
     * When true, every page is compressed at JPEG quality 70; otherwise at 90.
     */
    public final boolean highQuality;
    public final PdfCallback listener;
    public final String taskId;
    public final String fileName;
    /**
     * Each entry is cast to ScanFile and read by index, so the list must not change size during
     * run().
     */
    public final List files;
    public final ShareHelper owner;

    public PdfCreateTask(ShareHelper shareHelper, String fileName, PdfCallback pdfCallback, List list, String taskId, boolean highQuality) {
        this.owner = shareHelper;
        this.fileName = fileName;
        this.listener = pdfCallback;
        this.files = list;
        this.taskId = taskId;
        this.highQuality = highQuality;
    }

    @Override
    public final void run() {
        PdfCallback pdfCallback = this.listener;
        String reportId = this.taskId;
        ShareHelper shareHelper = this.owner;
        // Holds the getSeq() values of pages whose bitmap could not be decoded, comma separated,
        // for example "3,7". A non-empty builder means the build has failed.
        StringBuilder sb = new StringBuilder();
        // getClass() makes a null owner fail here with NullPointerException, before any file is
        // created.
        shareHelper.getClass();
        Rectangle pageSize = PageSize.A4;
        float pageWidth = pageSize.getWidth();
        float pageHeight = pageSize.getHeight();
        Document document = new Document(pageSize);
        // Margins start at zero; each page later gets its own top and bottom margin.
        document.setMargins(0.0f, 0.0f, 0.0f, 0.0f);
        String externalPdfDir = CommonUtils2.getFileContentsManager().getExternalPdfDir();
        AppUtils2.createDirectory(externalPdfDir);
        String name = this.fileName;
        PdfWriter writer = null;
        FileOutputStream output = null;
        // A colon in the name is replaced by a hyphen, so "scan 12:30" becomes "scan 12-30".
        if (!TextUtils.isEmpty(name) && name.contains(":")) {
            name = this.fileName.replaceAll(":", "-");
        }
        // This full path is used for the output file, for the delayed completion runnable and for
        // the media scan broadcast.
        String uniqueFileName = AppUtils2.getUniqueFileName(externalPdfDir, name, ".pdf");
        File file = new File(uniqueFileName);
        // The stream, writer and document must all open before any page is added. onStart and the
        // first onProgress2(0, n) are sent only after that.
        try {
            output = new FileOutputStream(file);
            writer = PdfWriter.getInstance(document, output);
            document.open();
            pdfCallback.onStart();
            pdfCallback.onProgress2(0, files.size());
        } catch (DocumentException e) {
            Throwable error = e;
            error.printStackTrace();
            CompositeHelper newReportWithReason = FfpmReportFactory.newReportWithReason("10094_6", "10094_6_3");
            newReportWithReason.setData(1, reportId);
            newReportWithReason.report();
            pdfCallback.onError(error.getMessage());
            try {
                output.close();
            } catch (IOException ignored) {
            }
            return;
        } catch (FileNotFoundException e) {
            Throwable error = e;
            error.printStackTrace();
            pdfCallback.onError(error.getMessage());
            return;
        }
        int size = files.size();
        for (int index = 0; index < size; index++) {
            Bitmap bitmap;
            ScanFile scanFile = (ScanFile) this.files.get(index);
            String imagePath = app.util2.AppUtils2.INSTANCE.getImagePath(scanFile);
            if (!TextUtils.isEmpty(imagePath)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // RGB_565 stores 2 bytes per pixel instead of 4, which halves the bitmap memory
                // for each page.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                bitmap = BitmapUtils.decodeBitmapFileWithOptions(imagePath, options);
                if (bitmap == null) {
                    // Remember the pages that could not be decoded and skip them
                    if (sb.toString().isEmpty()) {
                        sb.append(scanFile.getSeq());
                    } else {
                        sb.append(",");
                        sb.append(scanFile.getSeq());
                    }
                    continue;
                }
            } else if (sb.toString().isEmpty()) {
                CompositeHelper newReportWithReason2 = FfpmReportFactory.newReportWithReason("10094_6", "10094_6_2");
                newReportWithReason2.setData(1, reportId);
                newReportWithReason2.setData(2, "ocrFilePath is null");
                newReportWithReason2.report();
                pdfCallback.onError("ocrFilePath is null");
                Logger.logError("PdfUtil", "error: createPdf() fail !");
                bitmap = null;
            } else {
                continue;
            }
            // Pages are added only while no decode has failed. After the first failure, later
            // pages are still decoded but are left out of the document.
            if (sb.toString().isEmpty()) {
                if (bitmap != null) {
                    try {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // A wider-than-tall image swaps the target box to the rotated A4 size.
                        boolean landscape = width > height;
                        float targetWidth;
                        float targetHeight;
                        if (landscape) {
                            targetWidth = pageHeight;
                        } else {
                            targetWidth = pageWidth;
                        }
                        if (landscape) {
                            targetHeight = pageWidth;
                        } else {
                            targetHeight = pageHeight;
                        }
                        // The smaller ratio fits the whole image inside the page. Example with A4
                        // at 595x842: a 2000x1000 image is landscape with a target of 842x595, the
                        // ratios are 0.421 and 0.595, and the image is scaled to 842x421.
                        float min = Math.min(targetWidth / ((float) width), targetHeight / ((float) height));
                        float scaledWidth = min * ((float) width);
                        float scaledHeight = min * ((float) height);
                        // The vertical gap is split into equal top and bottom margins. In the
                        // example, (595 - 421) / 2 - 1 = 86. An image that already fills the
                        // height, such as 1000x2000 scaled to 421x842, gets 0.
                        float margin = Math.abs(scaledHeight - targetHeight) < 1.0f ? 0.0f : (targetHeight - scaledHeight) / 2.0f - 1.0f;
                        int quality = this.highQuality ? 70 : 90;
                        Image image = Image.getInstance(BitmapUtils.compressToBytes(bitmap, Bitmap.CompressFormat.JPEG, quality));
                        image.setAlignment(Image.MIDDLE | Image.TEXTWRAP);
                        image.scaleAbsolute(scaledWidth, scaledHeight);
                        // Landscape images get a rotated page
                        Rectangle pageRect = landscape ? new Rectangle(pageSize.rotate()) : new Rectangle(pageSize);
                        // Page size and margins must be set before newPage(), which applies them
                        // to the page it starts.
                        document.setPageSize(pageRect);
                        document.setMargins(0.0f, 0.0f, margin, margin);
                        document.newPage();
                        document.add(image);
                    } catch (BadElementException | IOException e) {
                        Logger.logError("PdfUtil", "error: " + e.toString());
                    } catch (DocumentException e) {
                        Logger.logError("PdfUtil", "error: " + e.getMessage());
                    }
                    // The pixel memory is freed once the JPEG bytes exist, whether or not adding
                    // the page succeeded.
                    bitmap.recycle();
                } else {
                    CompositeHelper newReportWithReason3 = FfpmReportFactory.newReportWithReason("10094_6", "10094_6_2");
                    newReportWithReason3.setData(1, reportId);
                    newReportWithReason3.setData(2, "bitmapPdf is null");
                    newReportWithReason3.report();
                    pdfCallback.onError("bitmapPdf is null");
                    Logger.logError("PdfUtil", "error: createPdf() fail !");
                }
                // Progress reports the zero-based index, so the last page reports n-1 of n; the
                // final n of n is sent after the loop.
                pdfCallback.onProgress2(index, files.size());
            } else if (index == size - 1) {
                pdfCallback.onError(AppUtils2.getStringFormatted(R.string.pdf_generate_lost, sb));
                try {
                    output.close();
                } catch (IOException ignored) {
                }
                file.delete();
                return;
            } else
                pdfCallback.onProgress2(index, files.size());
        }
        // The document is closed before the writer, which completes the PDF file on disk.
        document.close();
        if (writer != null) {
            writer.close();
        }
        pdfCallback.onProgress2(files.size(), files.size());
        // new Handler() binds to the current thread's Looper, so run() must be called on a thread
        // that has one. The runnable fires 150 ms later.
        new Handler().postDelayed(new SwitchRunnable(23, uniqueFileName, shareHelper, pdfCallback), 150);
        if (TextUtils.isEmpty(uniqueFileName)) {
            Logger.logError("PdfUtil", "notificationSystemMedia()  pdfFilePath is null !");
        } else {
            Uri fromFile = Uri.fromFile(new File(uniqueFileName));
            // The scan broadcast makes the new PDF visible to the media store.
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fromFile);
            ModuleApplication.getApplication().sendBroadcast(intent);
        }
    }
}
