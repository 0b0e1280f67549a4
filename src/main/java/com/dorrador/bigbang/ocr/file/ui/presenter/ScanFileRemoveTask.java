/*
 * Performs one step of removing or backing up a scanned file on the recognition page, with the
 * step chosen by mode. Mode 1 deletes the file and then posts mode 2, which passes the file to the
 * edit page. Mode 0 releases the top entry of the file's queue and posts a ResetPresenterRunnable.
 * Any other mode pushes a clone with its transformation session onto the file's stack and backs up
 * the session.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;


import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;

import com.dorrador.bigbang.ocr.file.utils.ScanFilePair;
import app.transform.TransformationModel;
import app.helpers.ScanFileHelper;


/**
 * 移除文件任务
 */
public final class ScanFileRemoveTask implements Runnable {

    public final int mode;

    public final ScanFile file;

    public final RecognitionPresenter presenter;

    public ScanFileRemoveTask(RecognitionPresenter presenter, ScanFile file, int mode) {

        this.mode = mode;
        this.presenter = presenter;
        this.file = file;
    }

    @Override
    public void run() {

        switch (mode) {
            default:
                // The clone is taken before the session is backed up, so the pushed pair keeps the
                // file as it was at this moment.
                ScanFile copy = file.clone();
                TransformationModel session = presenter.getSession(file);
                presenter.fileQueue.getFileStack(file).push(new ScanFilePair(copy, session));
                session.backupToMilestone2(1001);
                break;
            case 2:
                // The view is read when this step runs; if the page has been detached, nothing is
                // updated.
                IBaseView view = presenter.view;
                // 更新界面: the page drops the file and closes once none is left.
                if (view != null) {
                    ((TextRecognitionResultEditActivity) view).showEditedFile(file);
                }
                break;
            case 1:
                RecognitionPresenter recognitionPresenter = this.presenter;
                // Deletion finishes before the UI step is posted, so the page only updates after
                // the file is gone.
                ScanFileHelper.deleteScanFile(file, true);
                recognitionPresenter.handler.post(new ScanFileRemoveTask(recognitionPresenter, file, 2));
                break;
            case 0:
                // The queue is released before the reset is posted, so the reset sees the queue
                // without this file's top entry.
                presenter.fileQueue.releaseTop(file);
                presenter.handler.post(new ResetPresenterRunnable(presenter, 1));
                break;
        }
    }
}
