/*
 * Handles a failed original-image upload for one scan file. Elapsed time is the gap on the wall
 * clock from the stored startTime to the moment accept runs. That time goes to reportFlowResult
 * together with the stored size and the error converted to a reply. The one MyThrowable instance
 * is used for the log line, the report and the emitter.
 */
package app.cloud.sync2;

import com.dorrador.bigbang.ocr.cloud.error.MyThrowable;
import com.dorrador.bigbang.ocr.cloud.task.DataUpTask;
import com.dorrador.bigbang.ocr.cloud.task.CloudSyncTask;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.OperationFlow;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Consumer that handles the error result when uploading an original image.
 * It converts a generic Throwable into a MyThrowable, logs the failure,
 * records the failed upload and emits the error to the provided ObservableEmitter.
 */
public final class OrgImageUploadErrorConsumer implements Consumer<Throwable> {
    public final DataUpTask task;
    public final OperationFlow operationFlow;
    public final ScanFile scanFile;
    /**
     * Milliseconds on the System.currentTimeMillis clock, because accept subtracts it from that
     * clock.
     */
    public final long startTime;
    /**
     * Passed unchanged to reportFlowResult.
     */
    public final long sizeBytes;
    public final ObservableEmitter emitter;

    public OrgImageUploadErrorConsumer(DataUpTask task, OperationFlow operationFlow, ScanFile scanFile, long startTime, long sizeBytes, ObservableEmitter emitter) {
        this.task = task; this.operationFlow = operationFlow; this.scanFile = scanFile; this.startTime = startTime; this.sizeBytes = sizeBytes; this.emitter = emitter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Throwable th) {
        final MyThrowable myError;
        final DataUpTask task = this.task;
        OperationFlow operationFlow = this.operationFlow;
        ScanFile scanFile = this.scanFile;
        long startTime = this.startTime;
        long sizeBytes = this.sizeBytes;
        final ObservableEmitter emmit = this.emitter;
        Intrinsics.checkNotNullParameter(task, "this$0");
        Intrinsics.checkNotNullParameter(operationFlow, "$operationFlow");
        Intrinsics.checkNotNullParameter(scanFile, "$scanFile");
        Intrinsics.checkNotNullParameter(emmit, "$emmit");

        // An error that is already a MyThrowable is kept as is, so its code and message reach the
        // log, the report and the emitter unchanged.
        if (th instanceof MyThrowable) {
            myError = (MyThrowable) th;
        } else {
            Intrinsics.checkNotNullExpressionValue(th, "th");
            myError = task.toMyThrowable(th);
        }

        LogUtils.c(true, task.getTag(), "<uploadOrgImage> upload org image fail, fid = " + operationFlow.getFid() + ", code = " + myError.getCode() + ", message = " + myError.getMessage());
        String originFileId = scanFile.getOriginFileId();
        Intrinsics.checkNotNullExpressionValue(originFileId, "scanFile.originFileId");
        // Example: a startTime of 1000 and accept running at 3500 report 2500 ms; the 1 and false
        // arguments are the same for every failure here.
        task.reportFlowResult(originFileId, System.currentTimeMillis() - startTime, 1, sizeBytes, false, CloudSyncTask.toRspMsg(myError));
        // The same myError that was logged and reported ends the stream.
        emmit.onError(myError);
    }
}
