/*
 * Handles the result of a photo repair request for a scan page owned by ScanFilePresenter2. Both
 * paths record how long the request took and clear the owner's busy flag. When isSelected matches
 * the key made from the source bitmap's hash code, the result is dropped quietly and its bitmaps
 * are recycled. Otherwise success saves the repaired colour bitmap as a temporary JPEG and shows
 * it, and failure shows the error message. The bitmaps are recycled only after they have been
 * saved or handed to the view.
 */
package app.scan.task;

import android.graphics.Bitmap;

import app.util2.AppUtils;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.photo.repair.model.RepairPhotoResultBean;

import app.common.BitmapUtil;
import app.photo.repair.facade.RepairPhotoListener;

import org.jetbrains.annotations.NotNull;

public class RepairPhotoCallback implements RepairPhotoListener  {

    public final ScanFilePresenter2 owner;

    /**
     * The first repair result; its request start time is used for timing, and its three bitmaps
     * are recycled on every path.
     */
    public final RepairPhotoResultBean originalResult;
    public final Bitmap originalBitmap;
    public final ScanFile scanFile;

    public RepairPhotoCallback(ScanFilePresenter2 owner,
                               RepairPhotoResultBean originalResult,
                               Bitmap originalBitmap, ScanFile scanFile) {
        this.owner = owner;
        this.originalResult = originalResult;
        this.originalBitmap = originalBitmap;
        this.scanFile = scanFile;
    }

    @Override
    public void onSuccess(@NotNull RepairPhotoResultBean repairedResult) {
        // Elapsed time of the request, for example a request started at 1000 and answered at 1450
        // gives 450 ms.
        owner.lastScanTime = System.currentTimeMillis() - originalResult.getRequestStartTime();
        // On this path nothing reaches the view, so loading is not hidden here.
        if (ScanFilePresenter2.isSelected(owner, String.valueOf(originalBitmap.hashCode()))) {
            owner.busy = false;
            BitmapUtil.recycleBitmap(originalBitmap);
            BitmapUtil.recycleBitmaps(repairedResult.getColorBitmap(), repairedResult.getResBitmap(),
                    repairedResult.getSuperResolutionBitmap());
            BitmapUtil.recycleBitmaps(originalResult.getColorBitmap(), originalResult.getResBitmap(),
                    originalResult.getSuperResolutionBitmap());
            return;
        }

        if (owner.view != null) {
            owner.view.hideLoading();
        }
        // Set after hiding loading and before saving, so a new repair can be accepted while the
        // file is written.
        owner.busy = false;

        // 保存修复后的图像临时文件
        Bitmap colorBitmap = repairedResult.getColorBitmap();
        long createTime = scanFile.getCreateTime();
        String fileName = scanFile.getFileName();
        StringBuilder builder = new StringBuilder();
        // Temporary files go to the page's tempPhoto folder, keyed by its createTime and file
        // name.
        AppUtils.appendRootDirPath("fileContentsManager().rootDir", builder, '/', createTime, "/tempPhoto/");
        String tempPath = builder.append(fileName).toString();
        BitmapUtil.saveBitmapToJpg(colorBitmap, tempPath);
        if (owner.view != null) {
            // The view gets what copyToArgb8888 returns, taken before the repaired bitmaps are
            // recycled below.
            owner.view.showRepairResult(true, null,
                    BitmapUtil.copyToArgb8888(repairedResult.getColorBitmap()));
        }

        // Recycling comes last because the save and the view copy above both read these bitmaps.
        BitmapUtil.recycleBitmap(originalBitmap);
        BitmapUtil.recycleBitmaps(repairedResult.getColorBitmap(), repairedResult.getResBitmap(),
                repairedResult.getSuperResolutionBitmap());
        BitmapUtil.recycleBitmaps(originalResult.getColorBitmap(), originalResult.getResBitmap(),
                originalResult.getSuperResolutionBitmap());
    }

    @Override
    public void onFailure(int code, @NotNull String message) {
        owner.lastScanTime = System.currentTimeMillis() - originalResult.getRequestStartTime();
        // The key is taken before busy is cleared, using the same hash-code string as onSuccess.
        boolean isPreviewBitmap = ScanFilePresenter2.isSelected(owner, String.valueOf(originalBitmap.hashCode()));
        owner.busy = false;
        if (isPreviewBitmap) {
            BitmapUtil.recycleBitmap(originalBitmap);
            BitmapUtil.recycleBitmaps(originalResult.getColorBitmap(), originalResult.getResBitmap(),
                    originalResult.getSuperResolutionBitmap());
            return;
        }

        if (owner.view != null) {
            owner.view.hideLoading();
            // The failure message is shown with no bitmap.
            owner.view.showRepairResult(false, message, null);
        }
        // Only the first result's bitmaps are recycled on this path.
        BitmapUtil.recycleBitmaps(originalResult.getColorBitmap(), originalResult.getResBitmap(),
                originalResult.getSuperResolutionBitmap());
    }
}
