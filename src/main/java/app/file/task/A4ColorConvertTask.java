/*
 * Runs the color filter over the user's modified pages and then either reports failure or hands
 * off to saving. When applyFilter is set, it goes through every file in the group whose id is in
 * modifiedFileIds and whose applyColorStatus is not 1. For each one it runs the view model's
 * TransformationModel, stores the filtered bytes in tempByte and records a status. After each
 * counted file it posts a progress task to the main thread. After the loop, any failure posts the
 * fail tasks; otherwise it posts the done task and schedules A4SaveTask in the background, which
 * is also the only step when applyFilter is false.
 */
package app.file.task;

import com.dorrador.bigbang.ocr.common.base.bean.BaseData;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

import app.model.ScanList;
import app.report.EventReporter;
import app.scan.file.business.ScanFileUtils;
import app.scan.signature.TransformationModel;
import app.util2.AppUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class A4ColorConvertTask implements Runnable {
  public final A4AdjustViewModel viewModel;
  public final boolean applyFilter;
  public final ScanList fileGroup;
  /**
   * position is only passed on to the progress tasks, and files is handed unchanged to A4SaveTask.
   */
  public final int position;
  public final List files;

  public A4ColorConvertTask(
      A4AdjustViewModel viewModel,
      boolean applyFilter,
      ScanList fileGroup,
      int position,
      List files) {
    this.viewModel = viewModel;
    this.applyFilter = applyFilter;
    this.fileGroup = fileGroup;
    this.position = position;
    this.files = files;
  }

  @Override
  public final void run() {
    if (applyFilter) {
      AtomicLong delay = new AtomicLong(0L);
      AtomicInteger processed = new AtomicInteger(0);
      int failCount = 0;
      for (ScanFile file : fileGroup.getAllFiles()) {
        // Skipped files are not counted, so the progress count covers only modified files.
        if (!viewModel.modifiedFileIds.contains(file.getFileId())) {
          continue;
        }
        // Files with status 1 are counted but not filtered again, so a file left at -1 by an
        // earlier failure is tried again on the next run.
        if (file.getApplyColorStatus() != 1) {
          // Color mode 6 is the AI filter; its requests are spaced out by a delay
          if (file.getColor() == 6 && delay.get() > 0L) {
            LogUtils.debug(AppUtils.newBuilder("convertToAI delay ").append(delay.get()).toString());
            try {
              Thread.sleep(delay.get());
            } catch (InterruptedException e) {
              e.printStackTrace();
            }
          }
          LogUtils.debug("convertToAI delay end ");
          if (file.getColor() == 6) {
            delay.addAndGet(200L);
          }
          long startTime = System.currentTimeMillis();
          TransformationModel model = viewModel.getModel(file);
          // Clearing result first means a transform that sets no result is read as a failure
          // below, instead of reusing a result left over from earlier.
          model.result = null;
          file.setColor(file.getColor());
          model.transform(3, file);
          // A4SaveTask rebuilds a file's bytes only when tempByte is null or a rotation is
          // pending, so this filtered output is normally what gets saved.
          file.setTempByte(model.getFilteredBytes(file));
          viewModel.modifiedFileIds.add(file.getFileId());
          // For color 6, a null result or a nonzero code sets status -1 and counts a failure,
          // and success sets 1; other colors are set to 1.
          if (file.getColor() == 6) {
            BaseData result = model.result;
            if (result == null) {
              failCount++;
              file.setApplyColorStatus(-1);
              file.setFilterColorFailMsg("\u6ee4\u955c\u5f02\u5e38");
            } else if (result.getCode() != 0) {
              failCount++;
              file.setApplyColorStatus(-1);
              file.setFilterColorFailMsg(model.result.getMsg());
            } else {
              file.setApplyColorStatus(1);
            }
          } else {
            file.setApplyColorStatus(1);
          }
          // Only AI-filtered files are written to the DAO here. The report carries the elapsed
          // time in both duration fields; for example, a start of 1000 and an end of 1850 give
          // "850".
          if (file.getColor() == 6) {
            ScanFileUtils.getScanFileDao().updateFile(file);
            long endTime = System.currentTimeMillis();
            EventReporter reporter = EventReporter.INSTANCE;
            boolean success = model.result != null && model.result.getCode() == 0;
            String msg = model.result != null ? model.result.getMsg() : "\u6ee4\u955c\u5f02\u5e38";
            long duration = endTime - startTime;
            reporter.reportAiProcess(success, msg, "color_ai", "1", String.valueOf(duration), String.valueOf(duration), file.getImageId());
          }
          if (file.getColor() == 6) {
            delay.addAndGet(-200L);
          }
        }
        processed.addAndGet(1);
        // Every progress task gets the same AtomicInteger, not a snapshot, so it sees the count as
        // it stands when it runs on the main thread.
        viewModel.runOnMain(new ColorProgressTask(viewModel, processed, position));
      }
      // failCount is the number of files with status -1 from this run. A single failure keeps the
      // pages from being saved.
      if (failCount > 0) {
        viewModel.runOnMain(new ColorFailProgressTask(viewModel, processed, position));
        viewModel.runOnMain(new ColorFailedTask(viewModel));
      } else {
        viewModel.runOnMain(new ColorDoneTask(viewModel));
        viewModel.runInBackground(new A4SaveTask(viewModel, fileGroup, files));
      }
    } else {
      // Without a filter to apply, the pages go straight to saving.
      viewModel.runInBackground(new A4SaveTask(viewModel, fileGroup, files));
    }
  }
}
