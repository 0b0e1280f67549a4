/*
 * Runs a batch colour-filter pass over the files of a ScanList and then starts the A4 export. In
 * batch mode it walks every file and handles only those whose id is in the view model's
 * pendingFileIds. For each of those it re-applies the stored colour through the file's
 * TransformationModel and stores the rendered bytes on the file; files already marked applied
 * (status 1) are only counted. Progress and result messages go through runOnUiThread, and the
 * export is queued with BaseViewModel.runInBackground only when no AI filter (colour 6) failed.
 * Outside batch mode the export is queued at once.
 */
package com.dorrador.bigbang.ocr.file.viewmodel;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import app.log2.Logger;
import app.model.ScanList;
import app.transform.TransformationModel;

public final class ColorFilterRunnable implements Runnable {
    public final A4AdjustViewModel viewModel;
    public final boolean        isBatch;
    public final ScanList       sourceFiles;
    /**
     * Delay shared by AI filter requests: it is read before each AI request sleeps and raised by
     * 200 ms while that request runs.
     */
    public final AtomicLong     sleepMillis;
    /**
     * Denominator for the progress updates posted during the batch.
     */
    public final int            totalCount;
    public final ArrayList      resultList;
    public final String         tag;
    /**
     * Passed unchanged as the last argument to A4ExportTask.
     */
    public final int            mode;

    public ColorFilterRunnable(A4AdjustViewModel viewModel, final boolean isBatch, final ScanList shareFileList, final AtomicLong sleepTime, final int taskCount, ArrayList attachList, final String tag, int i) {
        this.viewModel = viewModel;
        this.isBatch = isBatch;
        this.sourceFiles  = shareFileList;
        this.sleepMillis  = sleepTime;
        this.totalCount   = taskCount;
        this.resultList   = attachList;
        this.tag   = tag;
        this.mode = i;
    }

    @Override
    public final void run() {
        ArrayList attachList = this.resultList;
        A4AdjustViewModel viewModel = this.viewModel;
        boolean isOutputWord = this.isBatch;
        ScanList shareFileList = this.sourceFiles;
        String tag = this.tag;
        final int i = this.mode;
        if (isOutputWord) {
            viewModel.getClass();
            AtomicInteger progress = new AtomicInteger(0);

            int filterFailCount = 0;
            Iterator iterator = shareFileList.getAllFiles().iterator();
            int taskCount;
            while (true) {
                boolean isForce = iterator.hasNext();
                taskCount = this.totalCount;
                if (!isForce) {
                    break;
                }
                ScanFile scanFile = (ScanFile) iterator.next();
                HashSet pendingFileIds = viewModel.pendingFileIds;
                // Only files whose id is pending are filtered or counted; any other file is
                // skipped without touching progress.
                if (!pendingFileIds.contains(scanFile.getFileId())) {
                    continue;
                }
                // Files already applied (status 1) skip the filter but still advance progress
                // below.
                if (scanFile.getApplyColorStatus() != 1) {
                    int color = scanFile.getColor();
                    final AtomicLong sleepTime = this.sleepMillis;
                    // AI color filter (6) requests are spaced out by a shared delay
                    if (color == 6 && sleepTime.get() > 0) {
                        sleepTime.get();

                        String logTag = Logger.TAG;
                        try {
                            Thread.sleep(sleepTime.get());
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    if (scanFile.getColor() == 6) {
                        // Example: if sleepMillis holds 200 when a file is reached, this thread
                        // waits 200 ms, raises it to 400 while its request runs and lowers it back
                        // to 200 at the end. Another thread that arrives meanwhile therefore waits
                        // 400 ms.
                        sleepTime.addAndGet(200L);
                    }
                    TransformationModel transformModel = viewModel.getFileModel(scanFile);
                    // Cleared before applyChange, so for colour 6 a filter that is still null
                    // afterwards is treated below as a failure rather than reusing an older
                    // result.
                    transformModel.colorFilter = null;
                    scanFile.setColor(scanFile.getColor());
                    transformModel.applyChange(3, scanFile);
                    final byte[] b = transformModel.getFinalBytes(scanFile);
                    scanFile.setTempByte(b);
                    pendingFileIds.add(scanFile.getFileId());
                    // Only AI results are checked and persisted here: a null filter or a nonzero
                    // code marks the file failed (status -1) with a message and counts it. Other
                    // colours are marked applied without a persist.
                    if (scanFile.getColor() == 6) {
                        if (transformModel.colorFilter == null) {
                            filterFailCount += 1;
                            scanFile.setApplyColorStatus(-1);
                            scanFile.setFilterColorFailMsg("滤镜异常");
                        }else {
                            if (transformModel.colorFilter.getCode() != 0) {
                                filterFailCount += 1;
                                scanFile.setApplyColorStatus(-1);
                                scanFile.setFilterColorFailMsg(transformModel.colorFilter.getMsg());
                            }
                        }
                        BusinessFileManager.pictureManager().updateFile(scanFile);
                    } else {
                        scanFile.setApplyColorStatus(1);
                    }

                    if (scanFile.getColor() == 6) {
                        sleepTime.addAndGet(-200L);
                    }
                }
                // Counted for every pending file, whether it was filtered now or was already
                // applied.
                progress.addAndGet(1);
                // UI progress is posted only while the view model's requesting flag is set;
                // ProgressUpdateRunnable action 2 reports completion once the count reaches
                // taskCount.
                if (viewModel.requesting) {
                    viewModel.runOnUiThread(new ProgressUpdateRunnable(viewModel, progress, taskCount, 2));
                }
            }
            // Any AI failure ends the flow with a final progress update and the filter-error
            // message, and no export starts. With no failures the saving message is shown and the
            // export begins in the background.
            if (filterFailCount > 0) {
                viewModel.runOnUiThread(new ProgressUpdateRunnable(viewModel, progress, taskCount, 3));
                viewModel.runOnUiThread(new ToastMessageRunnable(viewModel, 2));
            } else {
                viewModel.runOnUiThread(new ToastMessageRunnable(viewModel, 3));

                BaseViewModel.runInBackground(new A4ExportTask(viewModel, shareFileList, attachList, new ArrayList(), tag, i));
            }
        } else {
            // Outside batch mode no filtering happens here and the export is queued directly.
            viewModel.getClass();
            BaseViewModel.runInBackground(new A4ExportTask(viewModel, shareFileList, attachList, new ArrayList(), tag, i));
        }
    }
}
