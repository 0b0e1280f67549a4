/*
 * Copies colors pairwise from source files to the target files at the same index. Only targets
 * whose color differs are changed: the color is set, updateTransformation(3) applies it, the
 * display bytes are rebuilt and the id is marked modified. The whole target list is then posted to
 * syncResult.
 */
package app.file.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

import java.util.List;

import app.scan.signature.TransformationModel;

/**
 * 将源文件的颜色同步到目标文件：颜色不同则更新目标文件，并通知 UI
 */
public final class SyncColorTask implements Runnable {
    private final A4AdjustViewModel viewModel;
    private final List sourceFiles;
    private final List targetFiles;

    public SyncColorTask(A4AdjustViewModel viewModel, List sourceFiles, List targetFiles) {
        this.viewModel = viewModel;
        this.sourceFiles = sourceFiles;
        this.targetFiles = targetFiles;
    }

    @Override
    public final void run() {
        A4AdjustViewModel viewModel = this.viewModel;
        List sourceFiles = this.sourceFiles;
        List targetFiles = this.targetFiles;

        // Null lists, or lists of different lengths, end the task without posting anything.
        if (sourceFiles == null || targetFiles == null) {
            return;
        }
        if (sourceFiles.size() != targetFiles.size()) {
            return;
        }

        for (int i = 0; i < sourceFiles.size(); ++i) {
            ScanFile firstFile = (ScanFile) sourceFiles.get(i);
            ScanFile pendingFile = (ScanFile) targetFiles.get(i);
            // Example: source colors [1, 6] and target colors [1, 2] update only the second
            // target, to 6. The post still happens when no pair differs.
            if (firstFile.getColor() != pendingFile.getColor()) {
                TransformationModel transformationModel = viewModel.getTransformationModel(pendingFile);
                pendingFile.setColor(firstFile.getColor());
                transformationModel.updateTransformation(3, pendingFile);
                pendingFile.setTempByte(transformationModel.applyToDisplay(pendingFile, false));
                viewModel.modifiedFileIds.add(pendingFile.getFileId());
            }
        }

        viewModel.syncResult.postValue(targetFiles);
    }
}
