/*
 * Applies a watermark text to a list of scan files and signals the UI when rendering happened.
 * Files that are not original pictures only get the text set and are marked modified. Original
 * pictures are collected first; each then gets the text, a transformation update, an angle reset
 * if rotated, and fresh display bytes. The watermark state signal is posted only when the callback
 * reports pending work or at least one original picture was re-rendered.
 */
package app.file.task;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;
import com.xiaojinzi.component.support.Callable;

import java.util.ArrayList;

import app.scan.signature.TransformationModel;

/**
 * 应用水印：非原图直接设置水印；原图重新生成显示数据（必要时重置旋转角度）
 */
public final class ApplyWatermarkTask implements Runnable {
    private final A4AdjustViewModel viewModel;
    private final ArrayList fileList;
    private final String watermarkText;
    private final Callable hasPendingCallback;

    public ApplyWatermarkTask(A4AdjustViewModel viewModel, ArrayList fileList, String watermarkText, Callable hasPendingCallback) {
        this.viewModel = viewModel;
        this.fileList = fileList;
        this.watermarkText = watermarkText;
        this.hasPendingCallback = hasPendingCallback;
    }

    @Override
    public final void run() {
        A4AdjustViewModel viewModel = this.viewModel;
        ArrayList fileList = this.fileList;
        String watermarkText = this.watermarkText;

        ArrayList<ScanFile> pendingFiles = new ArrayList<>();

        for (Object element : fileList) {
            ScanFile file = (ScanFile) element;
            if (file.isOriginPicture()) {
                pendingFiles.add(file);
            } else {
                file.setWatermark(watermarkText);
                viewModel.modifiedFileIds.add(file.getFileId());
            }
        }

        // The watermark must be set before updateTransformation(5) so that update sees the new
        // text. A nonzero temporary angle is zeroed and applied with updateTransformation(4)
        // before the display bytes are rendered.
        for (Object element : pendingFiles) {
            ScanFile pendingFile = (ScanFile) element;
            TransformationModel transformationModel = viewModel.getTransformationModel(pendingFile);
            pendingFile.setWatermark(watermarkText);
            transformationModel.updateTransformation(5, pendingFile);
            if (pendingFile.getTempAngle() != 0) {
                pendingFile.setTempAngle(0);
                transformationModel.updateTransformation(4, pendingFile);
            }
            pendingFile.setTempByte(transformationModel.applyToDisplay(pendingFile, false));
            viewModel.modifiedFileIds.add(pendingFile.getFileId());
        }

        // The callback is asked first, after all files are handled, and must return a non-null
        // Boolean because the result is unboxed. When it returns true, the pending list size is
        // not checked.
        if ((Boolean) hasPendingCallback.get() || pendingFiles.size() > 0) {
            viewModel.watermarkState.postValue(BaseViewModel.SIGNAL);
        }
    }
}
