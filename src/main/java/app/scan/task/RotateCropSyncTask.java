/*
 * Rebuilds display bytes for rotated and for cropped files, using the owner's per-file
 * transformation model. Each rotated file has its temporary angle reset to zero before the model
 * update. Each cropped file takes its new crop points from the file and has its id added to the
 * owner's fileIdSet. A final refresh is posted after both loops.
 */
package app.scan.task;

import app.util2.AppUtils;
import app.scan.signature.TransformationModel;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;

public final class RotateCropSyncTask implements Runnable {
    public final OfficeExportPresenter owner;
    public final ArrayList rotateFiles;
    public final ArrayList cropFiles;

    public RotateCropSyncTask(OfficeExportPresenter owner, ArrayList rotateFiles, ArrayList cropFiles) {
        this.owner = owner;
        this.rotateFiles = rotateFiles;
        this.cropFiles = cropFiles;
    }

    @Override
    public final void run() {
        for (ScanFile file : (ArrayList<ScanFile>) rotateFiles) {
            file.setTempAngle(0);
            TransformationModel model = owner.getOrCreateFileData(file);
            LogUtils.log(true, owner.className,
                    AppUtils.builderOf("updateRotateAndCrop rotate image id =").append(file.getImageId()).toString());
            model.updateTransformation(4, file);
            file.setTempByte(model.applyToDisplay(file, false));
            // Posting inside the loop lets each rotated image appear as soon as it is ready. With
            // an empty rotate list, only the final refresh below runs.
            owner.mainHandler.post(new RefreshViewRunnable2(owner));
        }
        for (ScanFile file : (ArrayList<ScanFile>) cropFiles) {
            TransformationModel model = owner.getOrCreateFileData(file);
            LogUtils.log(true, owner.className,
                    AppUtils.builderOf("updateRotateAndCrop crop image id =").append(file.getImageId()).toString());
            model.setCropPoints(file.getCropCoordsPoints());
            file.setTempByte(model.applyToDisplay(file, false));
            // Only cropped files are recorded in fileIdSet; the rotate loop adds none.
            owner.fileIdSet.add(file.getFileId());
        }
        owner.mainHandler.post(new RefreshViewRunnable2(owner));
    }
}
