/*
 * Applies one colour filter to a group of selected files on a background thread and records the
 * outcome on each file. doInBackground renders each file through its TransformationModel, stores
 * the bytes, marks the id pending and returns the filter result of the last file. For colour 6 it
 * also waits on and adjusts the view model's shared counter delay and reports each request's
 * timing. onSuccess and onFail then set every selected file's apply status from that single result
 * or error, persist each file, and post the first file's status with statusType to statusLive.
 */
package com.dorrador.bigbang.ocr.file.viewmodel;

import com.dorrador.bigbang.ocr.common.base.bean.BaseData;
import com.dorrador.bigbang.ocr.common.base.bean.ColorFilterBean;
import com.dorrador.bigbang.ocr.common.utils.SimpleTaskCallback;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.StatusItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import app.log2.Logger;
import app.transform.TransformationModel;

public final class ColorFilterTask extends SimpleTaskCallback {
    public final A4AdjustViewModel viewModel;
    public final int            color;
    public final ArrayList      files;
    /**
     * When true and allFiles is non-null, files not in files get the same colour and are queued as
     * pending.
     */
    public final boolean        alsoUpdateOthers;
    public final ArrayList      allFiles;
    /**
     * Sent with the resulting status in each StatusItemBean.
     */
    public final int            statusType;

    public ColorFilterTask(A4AdjustViewModel viewModel, int color, ArrayList files, boolean alsoUpdateOthers, ArrayList allFiles, int statusType) {
        this.viewModel = viewModel;
        this.color = color;
        this.files = files;
        this.alsoUpdateOthers = alsoUpdateOthers;
        this.allFiles = allFiles;
        this.statusType = statusType;
    }

    @Override
    public final Object doInBackground() {
        final List files = this.files;
        A4AdjustViewModel viewModel = this.viewModel;
        int color = this.color;
        try {
            // AI color filter (6) requests are spaced out by a shared delay
            if (color == 6 && viewModel.counter.get() > 0) {
                AtomicLong counter = viewModel.counter;
                counter.get();
                String logTag = Logger.TAG;

                try {
                    // Example: with the counter at 200 this waits 200 ms; the addition below then
                    // makes other AI requests wait 400 ms until this one finishes.
                    Thread.sleep(counter.get());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }


            }
            String logTag = Logger.TAG;
            if (color == 6) {
                // Raise the shared delay while this request runs so concurrent AI requests wait
                // longer. It is reverted after the loop, or in the catch on failure.
                viewModel.counter.addAndGet(200L);
            }
            ColorFilterBean result = null;
            for (Object obj : files) {
                ScanFile shareFile = (ScanFile) obj;
                long startTime = System.currentTimeMillis();
                TransformationModel transformationModel = viewModel.getFileModel(shareFile);
                // Cleared before applyChange so the later read reflects only this render.
                transformationModel.colorFilter = null;
                shareFile.setColor(color);
                transformationModel.applyChange(3, shareFile);
                byte[] a = transformationModel.renderDisplay(shareFile, false);
                shareFile.setTempByte(a);
                // Registers the file as pending; pendingFileIds is the set ColorFilterRunnable
                // checks when it filters files in batch.
                viewModel.pendingFileIds.add(shareFile.getFileId());
                // Non-AI colours get a synthesized success result with code 0, so onSuccess marks
                // them applied.
                if (color != 6) {
                    transformationModel.colorFilter = new ColorFilterBean();
                    transformationModel.colorFilter.setColor(color);
                    transformationModel.colorFilter.setCode(0);
                }
                // Overwritten on each pass, so only the last file's result is returned and applied
                // to all files. For example, with two files where only the first AI request
                // failed, both end with status 1.
                result = transformationModel.colorFilter;
                if (color == 6) {
                    long endTime = System.currentTimeMillis();
                    VCodeTracker eventLogger = VCodeTracker.INSTANCE;
                    // Success means a code of 0; the elapsed time since this file started is sent
                    // as both timing fields, together with the file's image id.
                    boolean success = transformationModel.colorFilter.getCode() == 0;
                    String msg = transformationModel.colorFilter.getMsg();
                    Long timeConsuming = endTime-startTime;
                    eventLogger.reportRecognizeOutcome(success, msg, "color_ai", "1", String.valueOf(timeConsuming), String.valueOf(timeConsuming),shareFile.getImageId());
                }
            }
            if (this.alsoUpdateOthers) {
                List list = this.allFiles;
                if (list != null) {
                    ArrayList selectIds = new ArrayList();
                    for (Object shareFile0 : files) {
                        selectIds.add(((ScanFile) shareFile0).getFileId());
                    }
                    for (Object shareFile2 : list) {
                        ScanFile scanFile = (ScanFile) shareFile2;
                        // Unselected files get the colour, status 0 and a pending id, and
                        // requesting is set so the batch pass posts progress for them.
                        if (!selectIds.contains(scanFile.getFileId())) {
                            scanFile.setColor(color);
                            scanFile.setApplyColorStatus(0);
                            viewModel.requesting = true;
                            viewModel.pendingFileIds.add(scanFile.getFileId());
                        }
                    }
                }
            }
            if (color == 6) {
                viewModel.counter.addAndGet(-200L);
            }

            return result;
        } catch (Exception e2) {
            e2.printStackTrace();
            if (color == 6) {
                viewModel.counter.addAndGet(-200L);
            }
            return null;
        }
    }

    @Override
    public final void onFail(Throwable th) {
        List files = this.files;
        for (Object obj : files) {
            ScanFile scanFile = (ScanFile) obj;
            scanFile.setApplyColorStatus(-1);
            scanFile.setFilterColorFailMsg(th.getMessage());
            BusinessFileManager.pictureManager().updateFile(scanFile);
        }

        // files.get(0) needs at least one selected file; the first file's status stands for the
        // group, since every file was given the same status above.
        this.viewModel.statusLive.postValue(new StatusItemBean(((ScanFile) files.get(0)).getApplyColorStatus(), this.statusType));
    }

    @Override
    public final void onSuccess(Object obj) {
        BaseData it;
        // A null result here comes from the catch in doInBackground.
        it = (ColorFilterBean) obj;
        List files = this.files;
        if (it != null) {
            // Code 0 marks every selected file applied (status 1); any other code marks them all
            // failed with the result's message.
            if (it.getCode() == 0) {
                for (Object item : files) {
                    ScanFile scanFile = (ScanFile) item;
                    scanFile.setApplyColorStatus(1);
                    BusinessFileManager.pictureManager().updateFile(scanFile);
                }
            } else {
                for (Object item : files) {
                    ScanFile scanFile = (ScanFile) item;
                    scanFile.setApplyColorStatus(-1);
                    scanFile.setFilterColorFailMsg(it.getMsg());
                    BusinessFileManager.pictureManager().updateFile(scanFile);
                }
            }
        } else {
            for (Object item : files) {
                ScanFile scanFile = (ScanFile) item;
                scanFile.setApplyColorStatus(-1);
                scanFile.setFilterColorFailMsg("出现异常");
                BusinessFileManager.pictureManager().updateFile(scanFile);
            }
        }

        this.viewModel.statusLive.postValue(new StatusItemBean(((ScanFile) files.get(0)).getApplyColorStatus(), this.statusType));
    }
}
