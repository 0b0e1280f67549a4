/*
 * For each picture, commits its temporary crop coordinates as the real ones and clears its
 * recognized text and temporary angle. When a model exists, it updates and finalizes the picture's
 * transformation. It then copies the picture's file to its temp path, marks its id selected and no
 * longer pending, and sets its request to 0. After the loop it posts RefreshViewTask to the
 * presenter's main handler if one exists.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.file.ui.presenter.PaperErasurePresenter;
import app.common.BitmapUtil;
import app.common.FileUtils;
import app.file.api.FilePaths;

import android.os.Handler;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.controller.CropController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// 将临时裁剪坐标应用到图片后刷新视图
public final class ResetCropTask implements Runnable {
    public final ArrayList scanFiles;
    public final PaperErasurePresenter owner;

    public ResetCropTask(ArrayList scanFiles, PaperErasurePresenter owner) {
        this.scanFiles = scanFiles;
        this.owner = owner;
    }

    @Override
    public final void run() {
        ArrayList scanFiles = this.scanFiles;
        PaperErasurePresenter presenter = this.owner;
        BitmapUtil.recordGlideCacheTime();
        Iterator iterator = scanFiles.iterator();

        while (iterator.hasNext()) {
            ScanFile picture = (ScanFile) iterator.next();
            TransformationModel item = presenter.getOrCreateFileTask(picture);
            if (item != null) {
                // The model receives the temporary coordinates converted by CropController.q
                // before the picture's own coordinates are replaced with the same temporary
                // values.
                item.setCropPoints(CropController.q(picture.getTempCropCoords()));
            }

            picture.setCropCoords(picture.getTempCropCoords());
            picture.setRecognize("");
            picture.setRecognize("");
            // The angle is cleared before updateTransformation, so the model is rebuilt with no
            // pending rotation.
            if (picture.getTempAngle() != 0) {
                picture.setTempAngle(0);
            }

            if (item != null) {
                item.updateTransformation(4, picture);
            }

            if (item != null) {
                item.applyToFinalSuccess(picture);
            }

            FileUtils.copyFile(FilePaths.getFilePath(picture), FilePaths.tempPath(picture));
            List<String> selectedIds = presenter.getSelectedFileIds();
            String fileId = picture.getFileId();
            // selectedIds is a List, so a file id is added only when not already present.
            if (!selectedIds.contains(fileId)) {
                selectedIds.add(fileId);
            }
            // A file that is not pending is left alone; remove deletes one matching id.
            if (presenter.getPendingFileIds().contains(picture.getFileId())) {
                presenter.getPendingFileIds().remove(picture.getFileId());
            }

            picture.setRequest(0);
        }

        // With no main handler the view is not refreshed, although every picture change above has
        // already been made.
        Handler handler = presenter.getMainHandler();
        if (handler != null) {
            handler.post(new RefreshViewTask(presenter));
        }
    }
}
