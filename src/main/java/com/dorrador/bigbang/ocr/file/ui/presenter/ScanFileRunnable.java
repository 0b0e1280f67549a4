/*
 * Runs one of two jobs for a ColorAdjustPresenter, chosen by mode. Mode 0 pushes a snapshot of a
 * file paired with its TransformationModel onto the file's stack in the presenter's logic manager
 * and marks a milestone on the model; any other mode deletes the file and posts a
 * ColorAdjustRunnable with mode 2 to the presenter's main handler.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.common.LogicManagerPortal;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.utils.ScanFilePair;

import app.helpers.ScanFileHelper;
import app.transform.TransformationModel;

public final class ScanFileRunnable implements Runnable {
    public final int mode;
    public final ColorAdjustPresenter presenter;
    public final ScanFile file;

    public ScanFileRunnable(ColorAdjustPresenter presenter, ScanFile file, int mode) {
        this.mode = mode;
        this.presenter = presenter;
        this.file = file;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ColorAdjustPresenter scanPicturePresenter = this.presenter;
                ScanFile scanFile = this.file;

                TransformationModel session = scanPicturePresenter.getFileProcessor(scanFile);
                LogicManagerPortal helper = scanPicturePresenter.logicManager;
                // The stack gets scanFile.clone() rather than scanFile itself, and the push
                // happens before the milestone backup.
                ScanFile copy = scanFile.clone();
                helper.getFileStack(scanFile).push(new ScanFilePair(copy, session));
                session.backupToMilestone2(1001);
                break;
            default:
                ColorAdjustPresenter adjustPresenter = this.presenter;
                ScanFile bean = this.file;
                // The follow-up is posted only after the delete call returns.
                ScanFileHelper.deleteScanFile(bean, false);
                adjustPresenter.mainHandler.post(new ColorAdjustRunnable(adjustPresenter, 2));
        }
    }
}
