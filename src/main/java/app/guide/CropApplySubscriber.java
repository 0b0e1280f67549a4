/*
 * Applies the guide's crop to the current scan when subscribed, then emits true and completes.
 * When the shown corners match the saved ones, nothing was rotated and no crop edit is pending, it
 * emits at once. Otherwise it reloads the original photo, rectifies it to the crop corners and
 * saves that as the temp image. It then filters the result with color 6, turns it by the scan's
 * angle, saves it beside the original and stores the new crop coordinates. It reads and writes the
 * activity's scanFile, cropView and cameraReady fields, and scanFile must be set before
 * subscribing.
 */
package app.guide;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.dorrador.bigbang.ocr.activity.NewGuideActivity;
import com.dorrador.bigbang.ocr.common.base.bean.ColorFilterBean;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.views.CropSingleView;
import com.dorrador.doc.jni.DocPoint;
import com.xiaojinzi.component.impl.service.ServiceManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.common.BitmapUtil;
import app.raltevel.api.DocumentImageProcessor;
import app.file.api.FilePaths;
import app.scan.signature.CropTransformation;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CropApplySubscriber implements ObservableOnSubscribe<Boolean> {
    /**
     * Guide activity that owns the scan file, the crop view and the cameraReady flag read and
     * updated here.
     */
    public final NewGuideActivity activity;

    @Override
    public final void subscribe(ObservableEmitter<Boolean> observableEmitter) {
        NewGuideActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(observableEmitter, "it");
        ScanFile scanFile = activity.scanFile;
        Intrinsics.checkNotNull(scanFile);
        // Corners saved with the scan, compared next with the corners the crop view now shows; a
        // missing crop view yields null points for that comparison.
        Point[] savedPoints = activity.parsePoints(scanFile.getCropCoords());
        CropSingleView cropView = activity.cropView;
        boolean cornersEqual = CropTransformation.areCornersEqual(activity.parsePoints(cropView == null ? null : cropView.getCropPoints()), savedPoints);
        boolean cropChanged = !cornersEqual;
        scanFile = activity.scanFile;
        Intrinsics.checkNotNull(scanFile);
        boolean cropEdit = scanFile.isCropEdit();
        boolean rotated;
        // If cameraReady is already true, processing is forced. Otherwise the crop view's rotation
        // state decides, and the result is stored back in cameraReady.
        if (!activity.cameraReady) {
            cropView = activity.cropView;
            rotated = cropView != null && cropView.hasRotated();
        } else {
            rotated = true;
        }
        activity.cameraReady = rotated;
        // All three checks false means the saved crop still holds: unchanged corners, no rotation
        // and no pending edit emit true without touching any file.
        if (!cropChanged && !rotated && !cropEdit) {
            observableEmitter.onNext(true);
        } else {
            // The flags are cleared before processing so the same change is not reapplied on the
            // next subscription.
            activity.cameraReady = false;
            scanFile = activity.scanFile;
            Intrinsics.checkNotNull(scanFile);
            scanFile.setCropEdit(false);
            cropView = activity.cropView;
            Intrinsics.checkNotNull(cropView);
            // From here the crop view must exist; its current corners are copied into DocPoints
            // for the image processor.
            Point[] cropPoints = activity.parsePoints(cropView.getCropPoints());
            Intrinsics.checkNotNull(cropPoints);
            DocPoint[] docPoints = new DocPoint[cropPoints.length];
            scanFile = activity.scanFile;
            Intrinsics.checkNotNull(scanFile);
            Intrinsics.checkNotNullParameter(scanFile, "scanFile");
            long createTime = scanFile.getCreateTime();
            String fileName = scanFile.getFileName();
            StringBuilder pathBuilder = new StringBuilder();
            // The original photo path is built from the root directory, createTime and "/photo/",
            // then fileName is appended and the file decoded.
            AppUtils.appendRootDirPath("fileContentsManager().rootDir", pathBuilder, '/', createTime, "/photo/");
            Bitmap bitmap = AppUtils.appendAndDecodeBitmap(pathBuilder, fileName);
            int length = cropPoints.length;
            for (int i = 0; i < length; i++) {
                docPoints[i] = new DocPoint(cropPoints[i].x, cropPoints[i].y);
            }
            DocumentImageProcessor processor = ServiceManager.get(DocumentImageProcessor.class);
            DocPoint thirdPoint = docPoints[2];
            Intrinsics.checkNotNull(thirdPoint);
            Bitmap croppedBitmap;
            // When the third and fourth corners both have y 0, the uncropped bitmap is used as is;
            // any other corners go through rectifyBitmap. Indices 2 and 3 are read, so at least
            // four points are required.
            if (thirdPoint.getY() == 0.0f) {
                DocPoint fourthPoint = docPoints[3];
                Intrinsics.checkNotNull(fourthPoint);
                if (fourthPoint.getY() == 0.0f) {
                    croppedBitmap = bitmap;
                } else {
                    Intrinsics.checkNotNull(processor);
                    croppedBitmap = processor.rectifyBitmap(bitmap, docPoints, 0);
                }
            } else {
                Intrinsics.checkNotNull(processor);
                croppedBitmap = processor.rectifyBitmap(bitmap, docPoints, 0);
            }
            // If rectification returns null, the uncropped photo is used instead.
            if (croppedBitmap == null) {
                croppedBitmap = bitmap;
            }
            scanFile = activity.scanFile;
            Intrinsics.checkNotNull(scanFile);
            BitmapUtil.saveBitmapJpg(croppedBitmap, FilePaths.tempPath(scanFile));
            scanFile = activity.scanFile;
            Intrinsics.checkNotNull(scanFile);
            // Color 6 is stored on the scan and then read back for getFilterBean, so the filter
            // applied matches the color the scan records.
            scanFile.setColor(6);
            Intrinsics.checkNotNull(processor);
            scanFile = activity.scanFile;
            Intrinsics.checkNotNull(scanFile);
            ColorFilterBean filterBean = processor.getFilterBean(croppedBitmap, scanFile.getColor());
            // Without a filter bitmap it still emits true; the temp image is already saved, but
            // the filtered photo and crop coordinates stay unchanged.
            if ((filterBean == null ? null : filterBean.getFilterBitmap()) == null) {
                observableEmitter.onNext(true);
            } else {
                scanFile = activity.scanFile;
                Intrinsics.checkNotNull(scanFile);
                Bitmap filteredBitmap;
                // Only a nonzero scan angle rotates the filtered bitmap about its center; angle 0
                // uses it directly.
                if (scanFile.getAngle() != 0) {
                    Bitmap filterBitmap = filterBean.getFilterBitmap();
                    scanFile = activity.scanFile;
                    Intrinsics.checkNotNull(scanFile);
                    filteredBitmap = BitmapUtil.rotateBitmapCentered(filterBitmap, scanFile.getAngle());
                    Intrinsics.checkNotNullExpressionValue(filteredBitmap, "{\n                      \u2026le)\n                    }");
                } else {
                    filteredBitmap = filterBean.getFilterBitmap();
                    Intrinsics.checkNotNull(filteredBitmap);
                }
                scanFile = activity.scanFile;
                Intrinsics.checkNotNull(scanFile);
                BitmapUtil.saveBitmapJpg(filteredBitmap, FilePaths.tempPhotoPath(scanFile));
                scanFile = activity.scanFile;
                Intrinsics.checkNotNull(scanFile);
                // The uncropped original is written to the scan's photo path next to the filtered
                // temp photo.
                BitmapUtil.saveBitmapToJpg(bitmap, FilePaths.photoPath(scanFile));
                // Recycling happens only after every save that reads these bitmaps has run.
                BitmapUtil.recycleBitmap(filterBean.getFilterBitmap());
                BitmapUtil.recycleBitmap(filteredBitmap);
                BitmapUtil.recycleBitmap(croppedBitmap);
                scanFile = activity.scanFile;
                Intrinsics.checkNotNull(scanFile);
                cropView = activity.cropView;
                // Storing the applied corners makes the comparison at the top find them equal next
                // time, unless the crop frame moves again.
                scanFile.setCropCoords(cropView != null ? cropView.getCropPoints() : null);
                observableEmitter.onNext(true);
            }
        }
        // Each path that does not throw has emitted true exactly once before this.
        observableEmitter.onComplete();
    }

    public CropApplySubscriber(NewGuideActivity newGuideActivity) {
        this.activity = newGuideActivity;
    }
}
