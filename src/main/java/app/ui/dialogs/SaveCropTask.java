/*
 * Saves a CropView's cropped bitmap as crop.jpg in the same folder as its source image. It then
 * stores that path on the view, passes it to the crop controller and dismisses the loading dialog.
 * All of this runs only when the crop image view provides crop points.
 */
package app.ui.dialogs;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.common.ui.views.CropImageView;
import com.dorrador.bigbang.ocr.person.views.CropView;
import com.dorrador.doc.jni.DocPoint;

import app.common.BitmapUtil;

import kotlin.text.StringsKt;

public final class SaveCropTask implements Runnable {
    public final CropView cropView;

    public SaveCropTask(CropView cropView) {
        this.cropView = cropView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CropView cropView = this.cropView;
        CropImageView cropImageView = cropView.cropImageView;
        // If there is no crop image view or it has no points, the task does nothing, and the
        // loading dialog is not dismissed here.
        Point[] cropPoints = cropImageView == null ? null : cropImageView.getCropPoints();
        if (cropPoints != null) {
            DocPoint[] docPointArr = new DocPoint[cropPoints.length];
            int length = cropPoints.length;
            int i = 0;
            while (i < length) {
                Point point = cropPoints[i];
                // Each Point is copied into a DocPoint with the same x and y, keeping array order.
                docPointArr[i] = new DocPoint(point.x, point.y);
                i++;
            }
            CropImageView cropImageView2 = cropView.cropImageView;
            Bitmap bitmap2 = cropImageView2 == null ? null : cropImageView2.getBitmap2();
            CropImageView cropImageView3 = cropView.cropImageView;
            Bitmap clipResult = cropImageView3 == null ? null : cropImageView3.getClipResult();
            if (clipResult == null) {
                // If there is no clip result, the full bitmap is saved instead; both of them may
                // be null.
                clipResult = bitmap2;
            }
            String sourceImagePath = cropView.sourceImagePath;
            String fileName = null;
            if (sourceImagePath != null) {
                // fileName keeps its leading slash, so "/a/b/img.png" gives "/img.png". The path
                // must contain "/"; otherwise the index is -1 and substring throws.
                int slashIndex = StringsKt.lastIndexOf(sourceImagePath, "/", StringsKt.getLastIndex(sourceImagePath), false);
                fileName = cropView.getSourceImagePath().substring(slashIndex);
            }
            String cropPath = null;
            if (fileName != null) {
                String sourceImagePath2 = cropView.getSourceImagePath();
                if (sourceImagePath2 != null) {
                    // Every occurrence of fileName is replaced, so "/a/b/img.png" becomes
                    // "/a/b/crop.jpg".
                    cropPath = StringsKt.replace(sourceImagePath2, fileName, "/crop.jpg", false);
                }
            }
            // The path is stored even when it is null, which clears any earlier crop path.
            cropView.cropImagePath = cropPath;
            BitmapUtil.saveBitmapJpg(clipResult, cropPath);
            // Both bitmaps are recycled after saving; when the clip result fell back to bitmap2,
            // the same bitmap is passed to recycleBitmap twice.
            BitmapUtil.recycleBitmap(clipResult);
            BitmapUtil.recycleBitmap(bitmap2);
            String cropImagePath = cropView.cropImagePath;
            // The controller is told only when a path was built, and it receives the saved file's
            // path.
            if (cropImagePath != null) {
                CropView.OnCropController onCropController = cropView.onCropController;
                if (onCropController != null) {
                    onCropController.onCropComplete(cropImagePath);
                }
            }
            LoadingDialog loadingDialog = cropView.loadingDialog;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }
}
