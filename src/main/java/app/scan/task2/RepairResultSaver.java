/*
 * Applies a photo-repair result to one scan file, reaching the scanner through
 * RepairResultCallback's presenter field. It proceeds only if ScannerPresenter.isCurrentBitmap
 * matches the hash code of the bitmap that was sent. In that case it disables scanning, sets the
 * repair flag, shows the result in the view, and writes the super-resolution bitmap to the temp
 * photo path and the crop path.
 */
package app.scan.task2;

import android.graphics.Bitmap;

import app.common.BitmapUtil;
import app.file.api.FilePaths;
import app.scanner.view.ScannerView;
import mvp.view.DialogView;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.photo.repair.model.RepairPhotoResultBean;

/**
 * 保存修复结果
 */
public final class RepairResultSaver {

    public final RepairResultCallback presenter;
    public final Bitmap bitmap;
    public final RepairPhotoResultBean repairResult;
    public final ScanFile scanFile;

    public RepairResultSaver(RepairResultCallback presenter, Bitmap bitmap, RepairPhotoResultBean repairResult, ScanFile scanFile) {
        this.presenter = presenter;
        this.bitmap = bitmap;
        this.repairResult = repairResult;
        this.scanFile = scanFile;
    }

    public void saveRepairResult(boolean skipRepair) {
        // If the scanner's current bitmap does not have this bitmap's hash code, nothing is saved
        // and all four bitmaps are only recycled.
        if (!ScannerPresenter.isCurrentBitmap(this.presenter.presenter, String.valueOf(this.bitmap.hashCode()))) {
            BitmapUtil.recycleBitmap(this.bitmap);
            BitmapUtil.recycleBitmaps(
                    this.repairResult.getColorBitmap(),
                    this.repairResult.getResBitmap(),
                    this.repairResult.getSuperResolutionBitmap()
            );
        } else {
            this.presenter.presenter.view.setScanEnabled(false);
            // Example: a face count of 2 with skipRepair false gives flag 1; a face count of 0
            // gives 3 whatever skipRepair is.
            if (this.repairResult.getFaceCount() < 1) {
                this.scanFile.setRepairFlag(3);
            } else if (skipRepair) {
                this.scanFile.setRepairFlag(3);
            } else {
                this.scanFile.setRepairFlag(1);
            }

            DialogView dialogView = this.presenter.presenter.view;
            if (dialogView != null) {
                ((ScannerView) dialogView).showRepairResult(true, null, false, this.scanFile.getImageId());
            }

            // Both files are written from the super-resolution bitmap before it is recycled below.
            BitmapUtil.saveBitmapToJpg(this.repairResult.getSuperResolutionBitmap(), FilePaths.tempPhotoPath(this.scanFile));
            BitmapUtil.saveBitmapToJpg(this.repairResult.getSuperResolutionBitmap(), FilePaths.cropPath(this.scanFile));
            BitmapUtil.recycleBitmap(this.bitmap);
            BitmapUtil.recycleBitmaps(
                    this.repairResult.getColorBitmap(),
                    this.repairResult.getResBitmap(),
                    this.repairResult.getSuperResolutionBitmap()
            );
        }
    }
}
