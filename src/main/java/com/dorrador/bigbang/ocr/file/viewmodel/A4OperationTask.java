/*
 * Runs one of three batch operations on the A4 view model's files off the main thread. Mode 0
 * deletes the files and signals loadingLive, and mode 1 pushes an undo snapshot for each file. Any
 * other mode commits pending rotations and final transforms, then signals pdfLive.
 */
package com.dorrador.bigbang.ocr.file.viewmodel;

import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.common.LogicManagerPortal;
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.utils.ScanFilePair;
import app.transform.TransformationModel;
import app.helpers.ScanFileHelper;

import java.util.ArrayList;

public final class A4OperationTask implements Runnable {
    public final ArrayList files;
    public final A4AdjustViewModel viewModel;
    public final int mode;

    public A4OperationTask(A4AdjustViewModel viewModel, ArrayList<ScanFile> files, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.files = files;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                ScanFileHelper.deleteScanFiles(files);
                viewModel.loadingLive.postValue(BaseViewModel.sCallbackLock);
                break;
            }
            case 1: {
                A4AdjustViewModel a4AdjustViewModel2 = viewModel;
                for (ScanFile scanFile : (ArrayList<ScanFile>) files) {
                    TransformationModel transformationModel = a4AdjustViewModel2.getFileModel(scanFile);
                    LogicManagerPortal logicManager = viewModel.logicManager;
                    // A clone of the file is paired with its transformation model and pushed onto
                    // that file's stack in the logic manager; only after the push is the model
                    // backed up at milestone 1001.
                    ScanFilePair pair = new ScanFilePair(scanFile.clone(), transformationModel);
                    logicManager.getFileStack(scanFile).push(pair);
                    transformationModel.backupToMilestone2(1001);
                }
                break;
            }
            default: {
                A4AdjustViewModel a4AdjustViewModel3 = viewModel;
                for (ScanFile scanFile2 : (ArrayList<ScanFile>) files) {
                    TransformationModel transformationModel2 = a4AdjustViewModel3.getFileModel(scanFile2);
                    // A pending rotation is added to the angle, and then the final save runs.
                    if (scanFile2.getTempAngle() != 0) {
                        scanFile2.setAngle(scanFile2.getAngle() + scanFile2.getTempAngle());
                        scanFile2.setTempAngle(0);
                        transformationModel2.applyChange(4, scanFile2);
                    }
                    transformationModel2.applyFinal(scanFile2);
                    // The cache key is refreshed once per file inside the loop, while pdfLive is
                    // posted only after every file has been saved.
                    BitmapUtils.updateGlideCacheKey();  // 刷新Glide
                }
                viewModel.pdfLive.postValue(BaseViewModel.sCallbackLock);
                break;
            }
        }
    }
}
