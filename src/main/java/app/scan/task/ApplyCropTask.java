/*
 * Commits the pending crop of each file in a list, then posts a CropBitmapsTask through the
 * presenter's mainHandler with the same lists, folder id and flag. For each file, the temporary
 * crop string is parsed into the file's transformation model. It is then copied to the saved crop
 * field and cleared, and the file id is added to the presenter's selectedFileIds. After the loop,
 * the Glide cache time is recorded once, before the follow-up task is posted.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.controller.CropController;

import java.util.ArrayList;

import app.common.BitmapUtil;
import app.scan.signature.TransformationModel;

public class ApplyCropTask implements Runnable {
    public ApplyCropTask(ScanFilePresenter presenter, ArrayList files, ArrayList originalFiles, String folderId, boolean keepOriginals) {
        this.presenter = presenter;
        this.files = files;
        this.originalFiles = originalFiles;
        this.folderId = folderId;
        this.keepOriginals = keepOriginals;
    }

    public final ScanFilePresenter presenter;
    public final ArrayList files;
    public final ArrayList originalFiles;
    public final String folderId;
    public final boolean keepOriginals;

    @Override
    public void run() {
        for (int i = 0, len = files.size(); i < len; i++) {
            ScanFile scanFile = (ScanFile) files.get(i);
            scanFile.setSyncStatus(0);

            TransformationModel fileItem = presenter.obtainFileItem(scanFile);
            String tempCropPoints = scanFile.getTempCropCoords();

            fileItem.setCropPoints(CropController.parsePoints(tempCropPoints));
            // The temporary coordinates must be read before the next line clears them. In the
            // other order, an empty string would be saved as the crop.
            scanFile.setCropCoords(scanFile.getTempCropCoords());
            scanFile.setTempCropCoords("");
            presenter.selectedFileIds.add(scanFile.getFileId());
            if (scanFile.getTempAngle() != 0) {
                scanFile.setTempAngle(0);
            }
            fileItem.updateTransformation(4, scanFile);
            fileItem.applyToFinalSuccess(scanFile);
        }
        BitmapUtil.recordGlideCacheTime();
        // The follow-up task receives this runnable as well as the original arguments. It runs
        // only after every file in the loop has been updated.
        presenter.mainHandler.post(new CropBitmapsTask(this, files, originalFiles, folderId, keepOriginals));
    }
}
