/*
 * Prepares the bundled sample_scan.jpg as the guide's ScanFile when subscribed. It copies the
 * asset into the cache directory, decodes it upright, then detects and clamps the document corners
 * and rectifies the image. It writes the original, the cropped temp image and an OCR copy under
 * directories keyed by one timestamp, filling in the scan's paths, coordinates, color and image id
 * as it goes. It emits true, or an error when the copy cannot be decoded, and then completes.
 * NewGuideActivity.scanFile must already exist, because it is only filled in here.
 */
package app.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.activity.NewGuideActivity;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.PointList;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.doc.jni.DocPoint;
import com.xiaojinzi.component.impl.service.ServiceManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.common.BitmapUtil;
import app.common.FileUtils;
import app.raltevel.api.DocumentImageProcessor;
import app.util2.AppUtils;
import app.storage.path.StoragePathProvider;
import kotlin.jvm.internal.Intrinsics;

public final class SampleScanLoader implements ObservableOnSubscribe<Boolean> {
    /**
     * Activity whose scanFile is filled in; it must be non-null before subscribing.
     */
    public final NewGuideActivity activity;

    @Override
    public final void subscribe(ObservableEmitter<Boolean> observableEmitter) throws IOException {
        NewGuideActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(observableEmitter, "it");
        // This one timestamp keys the photo, temp and OCR directories and becomes the scan's
        // create time, so all three copies belong to the same scan.
        long timeStamp = System.currentTimeMillis();
        String dst = Intrinsics.stringPlus(activity.getCacheDir().getAbsolutePath(), "/sample_scan.jpg");
        Context context = activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
        Intrinsics.checkNotNullParameter(context, "context");
        String assetSrc = "sample_scan.jpg";
        Intrinsics.checkNotNullParameter(assetSrc, "assetSrc");
        Intrinsics.checkNotNullParameter(dst, "dst");
        // Copy the bundled sample image into the cache directory; copy errors are ignored
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = context.getAssets().open(assetSrc);
            byte[] buffer = new byte[1024];
            File file = new File(dst);
            // FileOutputStream truncates an existing file, so an earlier copy is overwritten
            // rather than appended to.
            if (!file.exists()) {
                file.createNewFile();
            }
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
        } catch (Exception exception) {
        } finally {
            // The streams are closed in finally; an IOException from close leaves the method,
            // because only the copy itself is guarded.
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        }
        // A failed copy is noticed only if the file then fails to decode below.
        int rotation = AppUtils.getImageRotation(dst);
        Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromPath(dst);
        if (bitmap != null) {
            Gson gson = new Gson();
            DocumentImageProcessor processor = ServiceManager.get(DocumentImageProcessor.class);
            // The rotation read from the file is applied first, so corner detection and every
            // saved image use the upright bitmap.
            Bitmap forwardBitmap = AppUtils.rotateBitmap(rotation, bitmap);
            Intrinsics.checkNotNull(processor);
            DocPoint[] tempPoints = processor.detectDocumentPoints(forwardBitmap, null);
            Intrinsics.checkNotNullExpressionValue(forwardBitmap, "forwardBitmap");
            Intrinsics.checkNotNullExpressionValue(tempPoints, "tempPoints");
            int width = forwardBitmap.getWidth();
            int height = forwardBitmap.getHeight();
            // Clamp the detected corners to the bitmap bounds
            int length = tempPoints.length;
            // For example, on an 800 by 600 bitmap a corner detected at (-3, 610) moves to (0,
            // 600). The points are changed in place, so rectifyBitmap and the saved coordinates
            // both use the clamped values.
            int i = 0;
            while (i < length) {
                DocPoint docPoint = tempPoints[i];
                ++i;
                if (docPoint.getX() < 0.0f) {
                    docPoint.setX(0.0f);
                }
                if (docPoint.getY() < 0.0f) {
                    docPoint.setY(0.0f);
                }
                if (docPoint.getX() > (float)width) {
                    docPoint.setX((float)width);
                }
                if (docPoint.getY() > (float)height) {
                    docPoint.setY((float)height);
                }
            }
            String photoDir = AppUtils.fileContentsManager().getPhotoDir(timeStamp);
            Intrinsics.checkNotNullExpressionValue(photoDir, "fileContentsManager().getPhotoDir(timeStamp)");
            // The photo, temp and OCR copies share this file name; only their directories differ.
            String fileName = app.util2.AppUtils.buildString(new StringBuilder(), ".jpg");
            ScanFile scanFile = activity.scanFile;
            Intrinsics.checkNotNull(scanFile);
            // The scan's path names the upright original written below, while albumPath keeps the
            // cache copy of the asset.
            scanFile.setPath(Intrinsics.stringPlus(photoDir, fileName));
            scanFile = activity.scanFile;
            Intrinsics.checkNotNull(scanFile);
            scanFile.setCreateTime(timeStamp);
            scanFile = activity.scanFile;
            Intrinsics.checkNotNull(scanFile);
            scanFile.setAlbumPath(dst);
            scanFile = activity.scanFile;
            Intrinsics.checkNotNull(scanFile);
            scanFile.setFileName(fileName);
            scanFile = activity.scanFile;
            Intrinsics.checkNotNull(scanFile);
            scanFile.setType("doc_scan");
            Bitmap croppedBitmap;
            // Same rule as in CropApplySubscriber: third and fourth corners both at y 0 skip
            // rectification and keep the upright bitmap.
            if (tempPoints[2].getY() == 0.0f && tempPoints[3].getY() == 0.0f) {
                croppedBitmap = forwardBitmap;
            } else {
                croppedBitmap = processor.rectifyBitmap(forwardBitmap, tempPoints, 0);
            }
            Point[] points = new Point[tempPoints.length];
            int pointCount = tempPoints.length;
            for (int j = 0; j < pointCount; j++) {
                // Float corners are truncated toward zero for the JSON list, e.g. 12.9 becomes 12.
                points[j] = new Point((int)tempPoints[j].getX(), (int)tempPoints[j].getY());
            }
            PointList pointList = new PointList();
            pointList.setPoints(points);
            String coords = gson.toJson(pointList);
            Intrinsics.checkNotNullExpressionValue(coords, "gson.toJson(pointList)");
            scanFile = activity.scanFile;
            Intrinsics.checkNotNull(scanFile);
            scanFile.setCoords(coords);
            // The two bitmaps are the same object when rectification was skipped; then the crop
            // coordinates are the full image bounds rather than the detected corners.
            if (Intrinsics.areEqual(croppedBitmap, forwardBitmap)) {
                scanFile = activity.scanFile;
                Intrinsics.checkNotNull(scanFile);
                scanFile.setCropCoords(PointList.getFullImgCropPoints(croppedBitmap.getWidth(), croppedBitmap.getHeight()));
            } else {
                scanFile = activity.scanFile;
                Intrinsics.checkNotNull(scanFile);
                scanFile.setCropCoords(coords);
            }
            FileUtils.ensureDirectory(photoDir);
            // Each directory is ensured before its write: the upright original goes to photoDir,
            // and the cropped image goes to tempDir and later to the OCR directory.
            BitmapUtil.saveBitmapToJpg(forwardBitmap, Intrinsics.stringPlus(photoDir, fileName));
            StoragePathProvider pathProvider = AppUtils.fileContentsManager();
            scanFile = activity.scanFile;
            Intrinsics.checkNotNull(scanFile);
            String tempDir = pathProvider.getTempDir(scanFile.getCreateTime());
            FileUtils.ensureDirectory(tempDir);
            String tempPath = Intrinsics.stringPlus(tempDir, fileName);
            BitmapUtil.saveBitmapJpg(croppedBitmap, tempPath);
            scanFile = activity.scanFile;
            Intrinsics.checkNotNull(scanFile);
            scanFile.setTempPath(tempPath);
            scanFile = activity.scanFile;
            Intrinsics.checkNotNull(scanFile);
            Intrinsics.checkNotNullParameter(tempPath, "path");
            // The temp image is read back, and the decimal hashCode of its byte array becomes the
            // image id; if no bytes are read, the id is empty.
            byte[] bytes = BitmapUtil.readDecryptedBytes(tempPath);
            String imageId;
            if (bytes != null) {
                int hashCode = bytes.hashCode();
                LogUtils.d(Intrinsics.stringPlus(" ", hashCode));
                imageId = String.valueOf(hashCode);
            } else {
                imageId = "";
            }
            scanFile.setImageId(imageId);
            String ocrDir = AppUtils.fileContentsManager().getUserTempPhotoDir(timeStamp);
            FileUtils.ensureDirectory(ocrDir);
            scanFile = activity.scanFile;
            Intrinsics.checkNotNull(scanFile);
            // Color 6 is the same color CropApplySubscriber later sets on this scan; the
            // apply-color status starts at 0.
            scanFile.setColor(6);
            scanFile = activity.scanFile;
            Intrinsics.checkNotNull(scanFile);
            scanFile.setApplyColorStatus(0);
            BitmapUtil.saveBitmapToJpg(croppedBitmap, Intrinsics.stringPlus(ocrDir, fileName));
            // This is the last use of the cropped bitmap. When no crop was made, it is the upright
            // bitmap itself.
            BitmapUtil.recycleBitmap(croppedBitmap);
            scanFile = activity.scanFile;
            Intrinsics.checkNotNull(scanFile);
            scanFile.setOcrFilePath(Intrinsics.stringPlus(ocrDir, fileName));
            // Success emits true once; the null-bitmap branch sends an error through emitError
            // instead, and onComplete is called after both.
            observableEmitter.onNext(true);
        } else {
            app.util2.AppUtils.emitError("bitmap null", observableEmitter);
        }
        observableEmitter.onComplete();
    }

    public SampleScanLoader(NewGuideActivity newGuideActivity) {
        this.activity = newGuideActivity;
    }
}
