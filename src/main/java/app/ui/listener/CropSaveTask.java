/*
 * Runs the crop-and-save step of a CropView. It takes the clipped bitmap, or the full bitmap when
 * clipping yields nothing, and writes it as crop.jpg beside the source image, shrinking it first
 * to fit within maxSize. It then reports the saved path to onCropListener. The task reads and
 * writes the CropView's cropBitmap and cropPath fields directly, and each of its three exits
 * dismisses loadingDialog.
 */
package app.ui.listener;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.dorrador.bigbang.ocr.cynodex.ui.view.CropView;
import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.common.ui.views.CropImageView;
import com.dorrador.doc.jni.DocPoint;

import app.common.BitmapUtil;

import kotlin.text.StringsKt;

public final class CropSaveTask implements Runnable {
    public final CropView cropView;

    public CropSaveTask(CropView cropView) {
        this.cropView = cropView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CropView cropView = this.cropView;
        CropImageView cropImageView = cropView.cropImageView;
        String cropPath = null;
        Point[] cropPoints = cropImageView == null ? null : cropImageView.getCropPoints();
        // Both early returns, here and for a null bitmap, dismiss the loading dialog first.
        if (cropPoints == null) {
            if (cropView.loadingDialog != null) {
                cropView.loadingDialog.dismiss();
            }
            return;
        }
        DocPoint[] docPoints = new DocPoint[cropPoints.length];
        for (int i = 0; i < cropPoints.length; i++) {
            docPoints[i] = new DocPoint(cropPoints[i].x, cropPoints[i].y);
        }
        CropImageView fullImageView = cropView.cropImageView;
        Bitmap fullBitmap = fullImageView == null ? null : fullImageView.getBitmap2();
        CropImageView clipImageView = cropView.cropImageView;
        // Prefers the clip result; the full bitmap from getBitmap2 is only a fallback.
        cropView.cropBitmap = clipImageView == null ? null : clipImageView.getClipResult();
        if (cropView.cropBitmap == null) {
            cropView.cropBitmap = fullBitmap;
        }
        if (cropView.cropBitmap == null) {
            if (cropView.loadingDialog != null) {
                cropView.loadingDialog.dismiss();
            }
            return;
        }
        String imagePath = cropView.imagePath;
        String fileName = null;
        if (imagePath != null) {
            // slashIndex is the last '/' in imagePath, and fileName keeps that slash: with
            // /a/b/img.png as both imagePath and source path, slashIndex is 4 and fileName is
            // /img.png.
            int slashIndex = StringsKt.lastIndexOf(imagePath, "/", StringsKt.getLastIndex(imagePath), false);
            String sourceImagePath = cropView.getSourceImagePath();
            fileName = sourceImagePath.substring(slashIndex);
        }
        if (fileName != null) {
            String sourceImagePath = cropView.getSourceImagePath();
            if (sourceImagePath != null) {
                // Replacing the file name with /crop.jpg turns the example above into
                // /a/b/crop.jpg; a null at either step leaves cropPath null.
                cropPath = StringsKt.replace(sourceImagePath, fileName, "/crop.jpg", false);
            }
        }
        cropView.cropPath = cropPath;
        int width = cropView.cropBitmap.getWidth();
        int height = cropView.cropBitmap.getHeight();
        float ratio = width * 1.0f / height;
        // Fit the longer side within maxSize while keeping the aspect ratio
        if (cropView.cropBitmap.getWidth() > cropView.maxSize && ratio >= 1.0f) {
            // With maxSize 1000, a 2000x1000 bitmap has ratio 2.0 and becomes 1000x500; an
            // 800x1600 one fails the first test and becomes 500x1000 through the height branch.
            height = (int) (cropView.maxSize / ratio);
            width = cropView.maxSize;
        } else if (cropView.cropBitmap.getHeight() > cropView.maxSize) {
            width = (int) (cropView.maxSize * ratio);
            height = cropView.maxSize;
        }
        // Rescaling happens only when both dimensions change; the scaled image is saved, recycled,
        // and decoded back from the file, so cropBitmap holds what was written.
        if (height != cropView.cropBitmap.getHeight() && width != cropView.cropBitmap.getWidth()) {
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(cropView.cropBitmap, width, height, true);
            BitmapUtil.recycle(cropView.cropBitmap);
            cropView.cropBitmap = scaledBitmap;
            BitmapUtil.saveBitmap(cropView.cropBitmap, cropView.cropPath, true, 70);
            BitmapUtil.recycle(cropView.cropBitmap);
            int[] imageSize = BitmapUtil.getImageSize(cropView.cropPath);
            cropView.cropBitmap = BitmapUtil.decodeBitmap(cropView.cropPath, imageSize);
        }
        // The final bitmap is saved again with the same arguments whether or not scaling ran.
        BitmapUtil.saveBitmap(cropView.cropBitmap, cropView.cropPath, true, 70);
        String savedPath = cropView.cropPath;
        // The listener receives the path only when one was derived; the dialog is dismissed
        // afterwards either way.
        if (savedPath != null) {
            CropView.OnCropListener listener = cropView.onCropListener;
            if (listener != null) {
                listener.onCropped(savedPath);
            }
        }
        LoadingDialog loadingDialog = cropView.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
