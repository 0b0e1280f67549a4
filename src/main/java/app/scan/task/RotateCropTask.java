/*
 * Rebuilds preview bytes for rotated and cropped files on the color-filter screen. Rotated files
 * get their temporary angle cleared, the model applied and new bytes rendered, with a
 * RotateDoneTask posted per file. Cropped files get new crop points, lose any stored signatures,
 * are re-rendered and have their ids added to changedFileIds. One RotateCropDoneTask is posted at
 * the end, even when both lists are empty.
 */
package app.scan.task;

import android.text.TextUtils;

import app.scan.signature.TransformationModel;
import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;

public final class RotateCropTask implements Runnable {
    public final ColorFilterPresenter owner;
    public final ArrayList rotateFiles;
    public final ArrayList cropFiles;

    public RotateCropTask(ColorFilterPresenter owner, ArrayList rotateFiles, ArrayList cropFiles) {
        this.owner = owner;
        this.rotateFiles = rotateFiles;
        this.cropFiles = cropFiles;
    }

    @Override
    public final void run() {
        for (ScanFile file : (ArrayList<ScanFile>) rotateFiles) {
            file.setTempAngle(0);
            TransformationModel model = owner.getModel(file);
            LogUtils.log(true, owner.tag,
                    AppUtils.builderOf("updateRotateAndCrop rotate image id =").append(file.getImageId()).toString());
            model.apply(4, file);
            file.setTempByte(model.renderBytes(file));
            owner.mainHandler.post(new RotateDoneTask(owner));
        }
        for (ScanFile file : (ArrayList<ScanFile>) cropFiles) {
            TransformationModel model = owner.getModel(file);
            LogUtils.log(true, owner.tag,
                    AppUtils.builderOf("updateRotateAndCrop crop image id =").append(file.getImageId()).toString());
            model.setCropPoints(file.getCropCoordsPoints());
            // cropping invalidates any placed signatures
            if (!TextUtils.isEmpty(file.getSignatures())) {
                // The file's string and the model's list are both cleared, so the two stay in step
                // before the render below.
                file.setSignatures("");
                model.setSignatures(null);
            }
            file.setTempByte(model.renderBytes(file));
            // Only cropped files are marked changed here; rotated files are not added to
            // changedFileIds.
            owner.changedFileIds.add(file.getFileId());
        }
        owner.mainHandler.post(new RotateCropDoneTask(owner));
    }
}
