/*
 * Runs the color step for an adjust screen and then saves. When coloring is enabled, it walks
 * every file from getAllFiles and re-renders each one that the view model already lists as
 * modified and that is not yet colored. It records a status for each file and posts progress to
 * the main thread after every file it counts. Color 6 files may first wait on the shared delay
 * counter, and they are the only files that can fail. Any failure cancels the save and posts the
 * finish and error tasks instead. With coloring disabled, it saves straight away.
 */
package app.file.task;

import com.dorrador.bigbang.ocr.common.base.bean.BaseData;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

import file.selection.ScanFileList;
import app.scan.signature.TransformationModel;
import app.scan.file.business.ScanFileUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 应用色彩：对每张图依次执行滤镜与显示更新，再保存
 */
public final class ApplyColorTask implements Runnable {
    private final A4AdjustViewModel viewModel;
    private final boolean applyColorEnabled;
    private final ScanFileList fileGroups;
    /**
     * Counter of milliseconds to wait before filtering a color 6 file; this task raises it by 200
     * while it filters such a file and lowers it by 200 afterwards.
     */
    private final AtomicLong delayMillis;
    private final int requestCode;
    private final List fileList;
    private final String folderName;
    private final int mode;

    public ApplyColorTask(A4AdjustViewModel viewModel, boolean applyColorEnabled, ScanFileList fileGroups, AtomicLong delayMillis, int requestCode, List fileList, String folderName, int mode) {
        this.viewModel = viewModel;
        this.applyColorEnabled = applyColorEnabled;
        this.fileGroups = fileGroups;
        this.delayMillis = delayMillis;
        this.requestCode = requestCode;
        this.fileList = fileList;
        this.folderName = folderName;
        this.mode = mode;
    }

    @Override
    public final void run() {
        A4AdjustViewModel viewModel = this.viewModel;
        boolean applyColorEnabled = this.applyColorEnabled;
        ScanFileList fileGroups = this.fileGroups;
        AtomicLong delayMillis = this.delayMillis;
        int requestCode = this.requestCode;
        List fileList = this.fileList;
        String folderName = this.folderName;
        int mode = this.mode;

        if (applyColorEnabled) {
            int filterErrorCount = 0;
            AtomicInteger totalCount = new AtomicInteger(0);
            for (ScanFile file : fileGroups.getAllFiles()) {
                // Files whose id is not already in modifiedFileIds are skipped entirely and never
                // count toward the progress total.
                if (!viewModel.modifiedFileIds.contains(file.getFileId())) {
                    continue;
                }
                // A status of 1 means the color was applied before, so the file only counts toward
                // progress and is not filtered again.
                if (file.getApplyColorStatus() == 1) {
                    totalCount.addAndGet(1);
                    if (viewModel.notifyProgress) {
                        viewModel.runOnMainThread(new ProgressUpdateTask(viewModel, totalCount, requestCode));
                    }
                    continue;
                }
                // Worked example with the counter starting at 0: the first color 6 file does not
                // sleep, raises the counter to 200 and drops it back to 0 afterwards. A later file
                // in this loop therefore sleeps only if the counter was already above 0, or if
                // another holder of the same AtomicLong raised it. An interrupt during the sleep
                // is printed and processing goes on.
                if (file.getColor() == 6 && delayMillis.get() > 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("convertToAI delay ");
                    sb.append(delayMillis.get());
                    String msg = sb.toString();
                    LogUtils.log(msg);
                    try {
                        Thread.sleep(delayMillis.get());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (file.getColor() == 6) {
                    delayMillis.addAndGet(200);
                }
                TransformationModel transformationModel = viewModel.getTransformationModel(file);
                // Clearing the filter result first means a null read below can only mean this run
                // produced none, never a result left over from an earlier run.
                transformationModel.colorFilter = null;
                file.setColor(file.getColor());
                transformationModel.updateTransformation(3, file);
                file.setTempByte(transformationModel.getFinalBytes(file));
                viewModel.modifiedFileIds.add(file.getFileId());

                // Only color 6 can fail. A missing filter result or a nonzero code sets status -1
                // and a failure message, and the file is written to the DAO either way. Success
                // sets it to 1. Other colors are set to 1 in memory only.
                if (file.getColor() == 6) {
                    BaseData baseData = transformationModel.colorFilter;
                    if (baseData == null) {
                        filterErrorCount++;
                        file.setApplyColorStatus(-1);
                        file.setFilterColorFailMsg("滤镜异常");
                    } else if (baseData.getCode() != 0) {
                        filterErrorCount++;
                        file.setApplyColorStatus(-1);
                        file.setFilterColorFailMsg(transformationModel.colorFilter.getMsg());
                    } else {
                        file.setApplyColorStatus(1);
                    }
                    ScanFileUtils.getScanFileDao().updateFile(file);
                } else {
                    file.setApplyColorStatus(1);
                }
                if (file.getColor() == 6) {
                    delayMillis.addAndGet(-200);
                }
                // The same AtomicInteger object is handed to every posted progress task.
                totalCount.addAndGet(1);
                if (viewModel.notifyProgress) {
                    viewModel.runOnMainThread(new ProgressUpdateTask(viewModel, totalCount, requestCode));
                }
            }

            // One failed color 6 file skips saving for the whole batch. On success, the saving
            // state is shown on the main thread and the save runs on the current thread.
            if (filterErrorCount > 0) {
                viewModel.runOnMainThread(new ProgressFinishTask(viewModel, totalCount, requestCode));
                viewModel.runOnMainThread(new FilterErrorTask(viewModel));
            } else {
                viewModel.runOnMainThread(new ShowSavingRunnable(viewModel));
                viewModel.saveColorFiles(fileGroups, fileList, folderName, mode);
            }
        } else {
            // With coloring disabled, saving runs with no progress or saving notifications.
            viewModel.saveColorFiles(fileGroups, fileList, folderName, mode);
        }
    }
}
