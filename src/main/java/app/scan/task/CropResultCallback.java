/*
 * Handles the result of a photo repair for one scan page. On success it writes the repair's
 * super-resolution bitmap as a JPEG into the page's cropPath folder, then tells the attached view
 * the repair finished. On failure it recycles the source bitmap, marks the page's repair flag as
 * -1 and reports a failed result. Both paths hide the loading state and report to the view only
 * when a view is attached.
 */
package app.scan.task;

import android.graphics.Bitmap;

import app.common.BitmapUtil;
import app.common.FileUtils;
import app.util2.AppUtils;
import app.photo.repair.facade.RepairPhotoListener;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.photo.repair.model.RepairPhotoResultBean;

import org.jetbrains.annotations.NotNull;

public class CropResultCallback implements RepairPhotoListener {
    public final ScanFilePresenter2 owner;
    public final ScanFile scanFile;
    public final boolean replaceOriginal;
    /**
     * Source bitmap handed to the repair; only the failure path recycles it here.
     */
    public final Bitmap bitmap;

    public CropResultCallback(ScanFilePresenter2 owner, ScanFile scanFile, boolean replaceOriginal, Bitmap bitmap) {
        this.owner = owner;
        this.scanFile = scanFile;
        this.replaceOriginal = replaceOriginal;
        this.bitmap = bitmap;
    }


    @Override
    public void onSuccess(@NotNull RepairPhotoResultBean result) {
        // The create time's cropPath folder must exist before the JPEG is written into it.
        FileUtils.ensureDirectory(AppUtils.getServiceProvider()
                .getCropPathDir(scanFile.getCreateTime()));
        // The saved file holds the super-resolution output, not the colour or result bitmap of the
        // repair.
        Bitmap resultBitmap = result.getSuperResolutionBitmap();
        long createTime = scanFile.getCreateTime();
        String fileName = scanFile.getFileName();
        // <rootDir>/<createTime>/cropPath/<fileName>
        StringBuilder builder = new StringBuilder();
        AppUtils.appendRootDirPath("fileContentsManager().rootDir", builder, '/', createTime, "/cropPath/");
        String cropPath = builder.append(fileName).toString();
        BitmapUtil.saveBitmapToJpg(resultBitmap, cropPath);
        if (owner.view != null) {
            owner.view.hideLoading();
            // replaceOriginal is passed through unchanged, while the failure path below always
            // reports false.
            owner.view.updateRepairResult(replaceOriginal, "");
        }
    }

    @Override
    public void onFailure(int code, @NotNull String message) {
        BitmapUtil.recycleBitmap(bitmap);
        // The flag is set on the in-memory page only; nothing here writes it to storage.
        scanFile.setRepairFlag(-1);
        if (owner.view != null) {
            owner.view.hideLoading();
            owner.view.updateRepairResult(false, "");
        }
    }
}
