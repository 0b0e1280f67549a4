package app.ocr.core.modules.file.ui.presenter;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.doc.jni.DocPoint;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import app.common.BitmapUtil;
import app.file.api.PresetPoints;
import app.raltevel.api.DocumentImageProcessor;
import app.ocr.core.modules.file.ui.contract.DocumentEditView;
import handler.MainHandler;

/**
 * Crops every page by its crop frame (cropCoords, or the whole picture when there is none) and
 * turns it by the page's angle into the page's photo file, as the scanner does. A page whose frame
 * encloses nothing stops the run and asks the user to adjust it (showAdjustTip); otherwise the
 * cropped pages go on (onCropFinished).
 */
public class CropPhotosTask implements Runnable {
    private final DocumentEditPresenter presenter;
    private final ArrayList<ScanFile> scanFiles;
    private final String documentType;

    public CropPhotosTask(DocumentEditPresenter presenter, ArrayList<ScanFile> scanFiles, String documentType) {
        this.presenter = presenter;
        this.scanFiles = scanFiles;
        this.documentType = documentType;
    }

    @Override
    public void run() {
        for (int i = 0; i < scanFiles.size(); i++) {
            ScanFile scanFile = scanFiles.get(i);
            scanFile.setType(documentType);
            if (!cropPage(scanFile)) {
                final int pos = i;
                post(new Runnable() {
                    @Override
                    public void run() {
                        DocumentEditView view = editView();
                        if (view != null) {
                            view.setLoadingVisible(false);
                            view.showAdjustTip(pos, scanFiles);
                        }
                    }
                });
                return;
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                DocumentEditView view = editView();
                if (view != null) {
                    view.setLoadingVisible(false);
                    view.onCropFinished(scanFiles);
                }
            }
        });
    }

    public final DocumentEditView editView() {
        return presenter.view instanceof DocumentEditView ? (DocumentEditView) presenter.view : null;
    }

    public static void post(Runnable runnable) {
        MainHandler.getHandler().post(runnable);
    }

    /**
     * Straightens the framed part of the page's picture (the app's crop step, DocumentImageProcessor.cropByPoints),
     * turns it by the page's angle and saves it as the page's photo (its path from then on). False when the
     * picture does not decode, the frame encloses nothing or the photo is not written.
     */
    public static boolean cropPage(ScanFile scanFile) {
        Bitmap source = BitmapUtil.decodeBitmap(app.common2.AppUtils2.getTempPath(scanFile));
        if (source == null) {
            LogUtils.e("CropPhotosTask: picture does not decode: " + scanFile.getFileName());
            return false;
        }
        Point[] p = scanFile.getCropCoordsPoints();
        if (p == null || p.length != 4 || Arrays.equals(PresetPoints.DEFAULT_POINTS, p)) {
            p = new Point[]{new Point(0, 0), new Point(source.getWidth(), 0),
                    new Point(source.getWidth(), source.getHeight()), new Point(0, source.getHeight())};
        }
        int w = (int) Math.max(Math.hypot(p[0].x - p[1].x, p[0].y - p[1].y), Math.hypot(p[3].x - p[2].x, p[3].y - p[2].y));
        int h = (int) Math.max(Math.hypot(p[0].x - p[3].x, p[0].y - p[3].y), Math.hypot(p[1].x - p[2].x, p[1].y - p[2].y));
        if (w <= 0 || h <= 0) {
            BitmapUtil.recycleBitmap(source);
            return false;
        }
        DocPoint[] docPoints = new DocPoint[p.length];
        for (int i = 0; i < p.length; i++) {
            docPoints[i] = new DocPoint(p[i].x, p[i].y);
        }
        DocumentImageProcessor processor = ServiceManager.get(DocumentImageProcessor.class);
        Bitmap cropped = processor == null ? null : processor.cropByPoints(source, docPoints);
        if (!BitmapUtil.isBitmapAvailable(cropped)) {
            BitmapUtil.recycleBitmap(source);
            return false;
        }
        BitmapUtil.recycleBitmap(source);
        Bitmap turned = BitmapUtil.rotateBitmapCentered(cropped, scanFile.getAngle());
        if (turned == null) {
            turned = cropped;
        }
        savePhoto(turned, app.common2.AppUtils2.getPhotoPath(scanFile));
        boolean saved = new File(app.common2.AppUtils2.getPhotoPath(scanFile)).exists();
        if (saved) {
            scanFile.setPath(app.common2.AppUtils2.getPhotoPath(scanFile));
        }
        if (turned != cropped) {
            BitmapUtil.recycleBitmap(turned);
        }
        BitmapUtil.recycleBitmap(cropped);
        return saved;
    }

    /**
     * Writes the picture as a JPEG (quality 80) at path, making its folder, with Bitmap.compress:
     * the app's BitmapUtils.saveJpeg goes through the native compressor, whose library the app
     * does not ship. The Glide cache time is renewed, as saveJpeg does.
     */
    public static void savePhoto(Bitmap bitmap, String path) {
        BitmapUtil.recordGlideCacheTime();
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                throw new IOException("compress returned false");
            }
        } catch (IOException e) {
            LogUtils.e("CropPhotosTask: cannot write " + path + ": " + e.getMessage());
            file.delete();
        }
    }
}
