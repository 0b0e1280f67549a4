/*
 * Error callback paired with DownloadImageConsumer for the same download. It logs the failure and
 * converts the Throwable through the task's toMyThrowable. It then reports a failed result of type
 * 2 with the elapsed time, and removes the OCR id from CloudFileSync.downloadQueue, so a thrown
 * error still clears the queue entry.
 */
package app.cloud.sync2;

import com.dorrador.bigbang.ocr.cloud.file.CloudFileSync;
import com.dorrador.bigbang.ocr.cloud.task.CloudSyncTask;

import com.dorrador.bigbang.ocr.cloud.error.MyThrowable;
import com.dorrador.bigbang.ocr.cloud.task.DataToDoTask;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadImageErrorConsumer implements Consumer {
    public final DataToDoTask task;
    public final ScanFile scanFile;
    public final long startTime;

    @Override
    public final void accept(Object obj) {
        DataToDoTask task = this.task;
        ScanFile scanFile = this.scanFile;
        long startTime = this.startTime;
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(task, "this$0");
        Intrinsics.checkNotNullParameter(scanFile, "$scanFile");
        LogUtils.c(true, task.tag2, Intrinsics.stringPlus("<downloadImage> ocr image download error, fid = ", scanFile.getFileId()));
        Intrinsics.checkNotNullExpressionValue(th, "th");
        // Turning the Throwable into a MyThrowable lets CloudSyncTask.toRspMsg hand
        // reportSyncResult the same RspMsg shape that the success callback passes for a non-zero
        // code.
        MyThrowable myThrowable = task.toMyThrowable(th);
        String ocrFileId = scanFile.getOcrFileId();
        Intrinsics.checkNotNullExpressionValue(ocrFileId, "scanFile.ocrFileId");
        // Elapsed time is measured from the same startTime as the success path, so both report
        // durations on one scale.
        DataToDoTask.reportSyncResult(2, System.currentTimeMillis() - startTime, CloudSyncTask.toRspMsg(myThrowable), ocrFileId, false);
        CloudFileSync.downloadQueue.remove(scanFile.getOcrFileId());
    }

    public DownloadImageErrorConsumer(DataToDoTask task, ScanFile scanFile, long startTime) {
        this.task = task;
        this.scanFile = scanFile;
        this.startTime = startTime;
    }
}
