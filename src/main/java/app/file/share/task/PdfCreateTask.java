/*
 * Writes a list of ScanFile images into one PDF with iText and reports through a PdfListener. It
 * opens an A4 document in the service provider's PDF directory. Each image is decoded, compressed
 * to JPEG and placed, scaled and centred, on its own page, which is rotated for landscape images.
 * After the document closes, it reports full progress, schedules PdfCreatedNotifier on a Handler
 * 150 ms later to call onSuccess, and broadcasts a media scan. The Handler uses the no-argument
 * constructor, so the thread running this task must have a Looper.
 */
package app.file.share.task;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import app.common.BitmapUtil;
import app.common.FileUtils;
import app.util2.AppUtils;
import app.scan.file.business.ScanFileUtils;
import report.event.model.ReportEvent;
import app.stat.report.ReportFactory;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public final class PdfCreateTask implements Runnable {
    public final String pdfName;
    public final boolean compress;
    public final PdfUtil pdfGenerator;
    public final List scanFiles;
    public final PdfUtil.PdfListener listener;
    public final String tag;

    public PdfCreateTask(final PdfUtil pdfUtil, final String pdfName, final PdfUtil.PdfListener pdfListener, final List scanFiles, final String tag, final boolean compress) {
        this.pdfGenerator = pdfUtil;
        this.pdfName = pdfName;
        this.listener = pdfListener;
        this.scanFiles = scanFiles;
        this.tag = tag;
        this.compress = compress;
    }

    @Override
    public final void run() {
        PdfUtil pdfUtil = this.pdfGenerator;
        String name = this.pdfName;
        PdfUtil.PdfListener pdfListener = this.listener;
        List list = this.scanFiles;
        String tag = this.tag;
        boolean compress = this.compress;
        Rectangle pageSize = PageSize.A4;
        float pageWidth = pageSize.getWidth();
        float pageHeight = pageSize.getHeight();
        Document document = new Document(pageSize);
        // Zero margins let images fill the page; the top and bottom margins are set again for each
        // image below.
        document.setMargins(0.0f, 0.0f, 0.0f, 0.0f);
        LogUtils.info(true, "PdfUtil", "getPdfFilePath() :name = " + name);
        String pdfDir = AppUtils.getServiceProvider().getPdfDir();
        FileUtils.createDirectory(pdfDir);
        // Colons become dashes so the name works as a file name, e.g. "a:b" becomes "a-b".
        if (!TextUtils.isEmpty(name) && name.contains(":")) {
            name = name.replaceAll(":", "-");
        }
        // The path is pdfDir + name + ".pdf"; FileOutputStream truncates any existing file at that
        // path.
        String pdfFilePath = app.util2.AppUtils.concatThree(pdfDir, name, ".pdf");
        LogUtils.info(true, "PdfUtil", "createPdfByItext() :pdfFilePath = " + pdfFilePath);
        File file = new File(pdfFilePath);
        PdfWriter writer = null;
        FileOutputStream output = null;
        // Failures in opening the writer or document are reported to the listener, and the task
        // ends there.
        try {
            output = new FileOutputStream(file);
            writer = PdfWriter.getInstance(document, output);
            document.open();
            // onStart and a progress of 0 of N are reported only after the document has opened.
            pdfListener.onStart();
            pdfListener.onPageProgress(0, list.size());
        } catch (DocumentException exception) {
            exception.printStackTrace();
            ReportEvent event = ReportFactory.createReportWithReason(2, 1, "10094_6", "10094_6_3");
            event.setParam(1, tag);
            event.send();
            pdfListener.onError(exception.getMessage());
            try {
                output.close();
            } catch (IOException ignored) {
            }
            return;
        } catch (FileNotFoundException exception2) {
            exception2.printStackTrace();
            pdfListener.onError(exception2.getMessage());
            return;
        }
        int size = list.size();
        // Each ScanFile yields at most one page; a failed image adds no page and the loop goes on,
        // except for the decode case handled inside.
        for (int index = 0; index < size; index++) {
            String recognitionImagePath = ScanFileUtils.getScanFilePath((ScanFile) list.get(index));
            Bitmap bitmap = null;
            if (!TextUtils.isEmpty(recognitionImagePath)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // RGB_565 stores two bytes per pixel instead of four, which halves decode memory
                // and drops alpha.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                bitmap = BitmapUtil.decodeBitmapWithOptions(recognitionImagePath, options);
                // A failed decode with a listener set ends the whole task here, after the output
                // file is closed. The document itself is not closed: with no page yet, closing
                // it throws.
                if (bitmap == null && pdfListener != null) {
                    pdfListener.onError("createListener == null");
                    try {
                        output.close();
                    } catch (IOException ignored) {
                    }
                    file.delete();
                    return;
                }
            } else {
                // An empty image path is reported and passed to onError, but the loop continues;
                // the null bitmap then reports again in the branch below.
                ReportEvent event = ReportFactory.createReportWithReason(2, 1, "10094_6", "10094_6_2");
                event.setParam(1, tag);
                event.setParam(2, "ocrFilePath is null");
                event.send();
                pdfListener.onError("ocrFilePath is null");
                LogUtils.error(true, "PdfUtil", "error: createPdf() fail !");
            }
            if (bitmap != null) {
                try {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    boolean landscape = width > height;
                    float targetWidth = landscape ? pageHeight : pageWidth;
                    float targetHeight = landscape ? pageWidth : pageHeight;
                    // One scale factor for both sides fits the image inside the possibly rotated
                    // page and keeps its aspect ratio.
                    float min = Math.min(targetWidth / width, targetHeight / height);
                    float scaledWidth = width * min;
                    float scaledHeight = height * min;
                    // The top and bottom margin centres the image vertically, less one point. For
                    // example, a 2000x1000 image on landscape A4 (842x595) scales by 0.421 to
                    // 842x421, so the margin is (595-421)/2-1 = 86. When the scaled height fills
                    // the page to within one point, the margin is 0.
                    float margin = Math.abs(scaledHeight - targetHeight) < 1.0f ? 0.0f : ((targetHeight - scaledHeight) / 2.0f) - 1.0f;
                    Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                    int quality = 90;
                    // Compression lowers the JPEG quality from 90 to 70.
                    if (compress) {
                        quality = 70;
                    }
                    Image image = Image.getInstance(BitmapUtil.compressToBytes(bitmap, compressFormat, quality));
                    image.setAlignment(Image.MIDDLE | Image.TEXTWRAP);
                    image.scaleAbsolute(scaledWidth, scaledHeight);
                    // iText applies page size and margins at the next newPage, so both are set
                    // before that call.
                    document.setPageSize(landscape ? new Rectangle(pageSize.rotate()) : new Rectangle(pageSize));
                    document.setMargins(0.0f, 0.0f, margin, margin);
                    document.newPage();
                    document.add(image);
                } catch (BadElementException | IOException exception3) {
                    LogUtils.error(true, "PdfUtil", app.util2.AppUtils.newBuilderWith("error: ").append(exception3.toString()).toString());
                } catch (DocumentException exception4) {
                    LogUtils.error(true, "PdfUtil", app.util2.AppUtils.newBuilderWith("error: ").append(exception4.getMessage()).toString());
                }
                // The bitmap is recycled after its JPEG bytes are in the Image, which frees native
                // memory before the next decode.
                bitmap.recycle();
            } else {
                ReportEvent event = ReportFactory.createReportWithReason(2, 1, "10094_6", "10094_6_2");
                event.setParam(1, tag);
                event.setParam(2, "bitmapPdf is null");
                event.send();
                pdfListener.onError("bitmapPdf is null");
                LogUtils.error(true, "PdfUtil", "error: createPdf() fail !");
            }
            // Progress here reports the zero-based index just handled; the call after the loop
            // reports N of N.
            pdfListener.onPageProgress(index, list.size());
        }
        document.close();
        if (writer != null) {
            writer.close();
        }
        pdfListener.onPageProgress(list.size(), list.size());
        // Success is delivered 150 ms later through PdfCreatedNotifier on this thread's Looper,
        // not inline.
        new Handler().postDelayed(new PdfCreatedNotifier(pdfUtil, pdfListener, pdfFilePath), 150L);
        if (TextUtils.isEmpty(pdfFilePath)) {
            LogUtils.error(true, "PdfUtil", "notificationSystemMedia()  pdfFilePath is null !");
            return;
        }
        Uri fromFile = Uri.fromFile(new File(pdfFilePath));
        // The broadcast asks the media scanner to index the new PDF so other apps can list it.
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fromFile);
        ModuleApplication.getApplication().sendBroadcast(intent);
    }
}
