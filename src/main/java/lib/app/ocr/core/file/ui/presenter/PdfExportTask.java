package lib.app.ocr.core.file.ui.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.common.BitmapUtil;
import app.common.FileUtils;
import app.util2.AppUtils;
import lib.app.ocr.core.file.pdf.PopupDialog;
import lib.app.ocr.core.file.ui.contract.CardsCollectionView;

/**
 * Writes the merged card sheet (the drawing of the merge layout) as a one-page PDF in the app's
 * PDF folder, named after the card title, and hands the path to the view.
 */
public final class PdfExportTask implements Runnable {
    public final CardsCollectionPresenter presenter;
    public final Bitmap bitmap;
    public final PopupDialog.PdfExportListener listener;

    public PdfExportTask(CardsCollectionPresenter presenter, Bitmap bitmap, PopupDialog.PdfExportListener listener) {
        this.presenter = presenter;
        this.bitmap = bitmap;
        this.listener = listener;
    }

    @Override
    public final void run() {
        CardsCollectionView view = presenter.getView();
        if (view != null) {
            view.showLoading();
        }
        String pdfDir = AppUtils.getServiceProvider().getPdfDir();
        FileUtils.createDirectory(pdfDir);
        String name = TextUtils.isEmpty(presenter.title) ? String.valueOf(System.currentTimeMillis()) : presenter.title;
        // Colons are not allowed in file names: "12:30" becomes "12-30".
        final String pdfPath = new File(pdfDir, name.replaceAll(":", "-") + ".pdf").getAbsolutePath();
        // The page is the bitmap's size, filled by the picture, as OpenPDF writes the app's other PDFs.
        Document document = new Document(new Rectangle(bitmap.getWidth(), bitmap.getHeight()));
        document.setMargins(0.0f, 0.0f, 0.0f, 0.0f);
        boolean saved = false;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(pdfPath);
            PdfWriter.getInstance(document, out);
            document.open();
            Image image = Image.getInstance(BitmapUtil.compressToBytes(bitmap, Bitmap.CompressFormat.JPEG, 90));
            image.scaleAbsolute(bitmap.getWidth(), bitmap.getHeight());
            document.add(image);
            document.close();
            saved = true;
        } catch (DocumentException | IOException e) {
            LogUtils.e(true, "CardsCollection", "pdf export failed: " + e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        final boolean ok = saved;
        final ArrayList<ScanFile> files = presenter.scanFiles;
        presenter.postToView(new CardsCollectionPresenter.ViewAction() {
            @Override
            public void run(CardsCollectionView view) {
                view.hideLoading();
                if (ok) {
                    view.onPdfSaved(pdfPath, files);
                } else {
                    ToastUtils.show(R.string.send_fail);
                }
            }
        });
    }
}
