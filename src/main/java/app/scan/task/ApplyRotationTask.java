/*
 * For each scan file in list order, looks up its signature strokes by file id and gives them to
 * the presenter's processor for that file. It then clears any temporary angle, calls
 * updateTransformation with 4 when an angle was set, stores the display bytes on the file and adds
 * the file to the presenter's pending files. After the loop, the file list view is refreshed if
 * the presenter still has a view.
 */
package app.scan.task;

import app.scan.callback.FileListView;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.List;
import java.util.Map;

// 应用旋转任务
public final class ApplyRotationTask implements Runnable {
    public final ColorFilterPresenter presenter;
    public final List scanFiles;
    public final Map fileDataMap;

    public ApplyRotationTask(ColorFilterPresenter presenter, List scanFiles, Map fileDataMap) {
        this.presenter = presenter;
        this.scanFiles = scanFiles;
        this.fileDataMap = fileDataMap;
    }

    @Override
    public final void run() {
        ColorFilterPresenter presenter = this.presenter;
        List scanFiles = this.scanFiles;
        Map fileDataMap = this.fileDataMap;

        for (int i = 0; i < scanFiles.size(); i++) {
            Object scanFile = scanFiles.get(i);
            ScanFile scanFile1 = (ScanFile) scanFile;
            // The map is keyed by file id; a file with no entry gets null strokes, which are
            // passed on unchanged.
            List strokes = (List) fileDataMap.get(scanFile1.getFileId());
            TransformationModel processor = presenter.getFileProcessor(scanFile1);
            processor.setSignatureStrokes(strokes);
            // The angle is reset to 0 before updateTransformation runs, so the processor rebuilds
            // with no pending rotation; files already at 0 skip the update.
            if (scanFile1.getTempAngle() != 0) {
                scanFile1.setTempAngle(0);
                processor.updateTransformation(4, scanFile1);
            }

            scanFile1.setTempByte(processor.applyToDisplay(scanFile1, false));
            presenter.addPendingFile(scanFile1);
        }

        if (presenter.view != null) {
            ((FileListView) presenter.view).refreshList();
        }

    }
}
