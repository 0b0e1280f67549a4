/*
 * Handles a failed download of a scan file's OCR and A4 images in a DataToDoTask. It logs the scan
 * file's fid and converts the error with toMyThrowable. It then reports two failed sync results,
 * tagged 2 for the OCR file id and 3 for the A4 file id. No emitter is held, so the error is
 * reported but not propagated from here.
 */
package app.cloud.sync2;

import com.dorrador.bigbang.ocr.cloud.task.CloudSyncTask;

import com.dorrador.bigbang.ocr.cloud.error.MyThrowable;
import com.dorrador.bigbang.ocr.cloud.task.DataToDoTask;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ScanFileDownloadErrorConsumer implements Consumer {
   public final DataToDoTask task;
   public final ScanFile scanFile;
   public final long startTime;

   @Override
   public final void accept(Object o) {
      DataToDoTask task = this.task;
      ScanFile scanFile = this.scanFile;
      long startTime = this.startTime;
      Throwable th = (Throwable) o;
      LogUtils.c(true, task.tag2, Intrinsics.stringPlus("<downloadImage> ocr and a4 image download error, fid = ", scanFile.getFileId()));
      MyThrowable throwable = task.toMyThrowable(th);
      // report the failure for both the OCR image and the A4 image
      String ocrFileId = scanFile.getOcrFileId();
      // Each report computes its own elapsed time from startTime, so the second can be slightly
      // larger. For example, a startTime of 1000 and a current time of 1450 give 450.
      DataToDoTask.reportSyncResult(2, System.currentTimeMillis() - startTime, CloudSyncTask.toRspMsg(throwable), ocrFileId, false);
      String a4FileId = scanFile.getA4FileId();
      DataToDoTask.reportSyncResult(3, System.currentTimeMillis() - startTime, CloudSyncTask.toRspMsg(throwable), a4FileId, false);
   }

   public ScanFileDownloadErrorConsumer(DataToDoTask task, ScanFile scanFile, long startTime) {
      this.task = task;
      this.scanFile = scanFile;
      this.startTime = startTime;
   }
}
