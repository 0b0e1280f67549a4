/*
 * Applies pending crop and rotation edits to a set of ScanFiles. For each file it copies the crop
 * points into the file's transformation model, folds the temporary angle into the stored angle and
 * renders the display bytes again. It then adds the file id to the view model's processedIds,
 * which the A4 generation step checks, and posts the file to updatedFiles.
 */
package app.file.task;

import android.graphics.Point;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

import app.scan.signature.CropTransformation;
import app.scan.signature.TransformationModel;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

public final class AdjustCropRunnable implements Runnable {
    public final A4AdjustViewModel viewModel;
    public final HashSet files;

    public AdjustCropRunnable(A4AdjustViewModel viewModel, HashSet files) {
        this.viewModel = viewModel;
        this.files = files;
    }

    @Override
    public final void run() {
        A4AdjustViewModel viewModel = this.viewModel;
        HashSet files = this.files;
        Objects.requireNonNull(viewModel);
        if (!files.isEmpty()) {
            Iterator<ScanFile> iterator = files.iterator();
            while (iterator.hasNext()) {
                ScanFile next = iterator.next();
                TransformationModel model = viewModel.getTransformation(next);
                Point[] cropCoordsPoints = next.getCropCoordsPoints();
                // The crop step is found by index so that, when its points change,
                // markMilestonesDirty can be told which step changed before the extra render
                // below.
                int indexOfTransformation = model.indexOfTransformation(1);
                CropTransformation cropTransformation = model.getTypedTransformation(indexOfTransformation, CropTransformation.class);
                Boolean updated;
                if (cropTransformation.updatePoints(cropCoordsPoints)) {
                    model.markMilestonesDirty(indexOfTransformation);
                    updated = Boolean.TRUE;
                } else {
                    updated = Boolean.FALSE;
                }
                if (updated.booleanValue()) {
                    next.setTempByte(model.applyToDisplay(next, false));
                }
                // The temp angle is added to the stored angle and then reset to 0, so angle 90
                // with temp 90 becomes 180 with temp 0, and a second run on the same file adds
                // nothing more.
                next.setAngle(next.getAngle() + next.getTempAngle());
                next.setTempAngle(0);
                model.updateTransformation(4, next);
                next.setTempByte(model.applyToDisplay(next, false));
                viewModel.processedIds.add(next.getFileId());
                viewModel.updatedFiles.postValue(next);
            }
        }
    }
}
