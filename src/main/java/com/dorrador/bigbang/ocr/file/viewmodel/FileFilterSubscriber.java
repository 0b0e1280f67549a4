/*
 * Backs up one file's transformation state as the source of an RxJava Observable. On subscribe it
 * records the file id in the view model's processedFileIds and saves the file's
 * TransformationModel to milestone 1001 through backupToMilestone2. It then emits a single true.
 */
package com.dorrador.bigbang.ocr.file.viewmodel;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashSet;

import app.transform.TransformationModel;

public final class FileFilterSubscriber implements ObservableOnSubscribe<Boolean> {
    public final A4AdjustViewModel viewModel;
    public final ScanFile               file;

    public FileFilterSubscriber(A4AdjustViewModel viewModel, ScanFile shareFile) {
        this.viewModel = viewModel;
        this.file = shareFile;
    }

    @Override
    public final void subscribe(ObservableEmitter<Boolean> it) {
        A4AdjustViewModel vm = this.viewModel;
        HashSet processedFileIds = vm.processedFileIds;
        ScanFile scanFile = this.file;
        processedFileIds.add(scanFile.getFileId());
        TransformationModel transformationModel = vm.getFileModel(scanFile);
        transformationModel.backupToMilestone2(1001);
        it.onNext(true);
    }
}
