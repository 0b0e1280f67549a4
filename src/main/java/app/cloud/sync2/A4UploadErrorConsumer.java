/*
 * Handles a failed A4 image upload for a scan file inside an RxJava chain. The error is turned
 * into a MyThrowable and logged with the flow's fid. A failed flow result is then reported with
 * the elapsed time and payload size, and finally the outer emitter is failed. Every value accept
 * needs is captured by the constructor, so it reads no other state.
 */
package app.cloud.sync2;

import com.dorrador.bigbang.ocr.cloud.error.MyThrowable;
import com.dorrador.bigbang.ocr.cloud.task.DataUpTask;
import com.dorrador.bigbang.ocr.cloud.task.CloudSyncTask;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.OperationFlow;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import io.reactivex.Emitter;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class A4UploadErrorConsumer implements Consumer {
    public final DataUpTask task;
    public final OperationFlow operationFlow;
    public final ScanFile scanFile;
    /**
     * Wall-clock milliseconds from before the upload began. accept subtracts it from the current
     * time to report a duration; for example, a start of 1000 read at 1750 reports 750.
     */
    public final long startTime;
    public final long payloadSize;
    public final ObservableEmitter emitter;

    @Override
    public final void accept(Object obj) {
        DataUpTask dataUploadTask = this.task;
        OperationFlow operationFlow = this.operationFlow;
        ScanFile scanFile = this.scanFile;
        long startTime = this.startTime;
        long payloadSize = this.payloadSize;
        Emitter emitter = this.emitter;
        Throwable error = (Throwable) obj;
        Intrinsics.checkNotNullParameter(dataUploadTask, "this$0");
        Intrinsics.checkNotNullParameter(operationFlow, "$operationFlow");
        Intrinsics.checkNotNullParameter(scanFile, "$scanFile");
        Intrinsics.checkNotNullParameter(emitter, "$emmit");
        // A MyThrowable passes through unchanged so its code survives. Any other error is
        // converted by the task, so the log and the report always have a code to show.
        MyThrowable myThrowable = error instanceof MyThrowable ? (MyThrowable) error : dataUploadTask.toMyThrowable(error);
        StringBuilder sb = new StringBuilder("<uploadA4Image> upload a4 image fail, fid = ");
        sb.append(operationFlow.getFid()).append(", code = ").append(myThrowable.getCode()).append(", message = ").append(myThrowable.getMessage());
        LogUtils.c(true, dataUploadTask.getTag(), sb.toString());
        String a4FileId = scanFile.getA4FileId();
        Intrinsics.checkNotNullExpressionValue(a4FileId, "scanFile.a4FileId");
        // The literal 3 sits in the same argument position the success consumer uses for this
        // upload. The success flag is false, and the response message is derived from the error.
        dataUploadTask.reportFlowResult(a4FileId, System.currentTimeMillis() - startTime, 3, payloadSize, false, CloudSyncTask.toRspMsg(myThrowable));
        // The result is reported before onError, so it is recorded regardless of what the error
        // does to the downstream chain.
        emitter.onError(myThrowable);
    }

    public A4UploadErrorConsumer(DataUpTask dataUploadTask, OperationFlow operationFlow, ScanFile scanFile, long startTime, long payloadSize, ObservableEmitter observableEmitter) {
        this.task = dataUploadTask;
        this.operationFlow = operationFlow;
        this.scanFile = scanFile;
        this.startTime = startTime;
        this.payloadSize = payloadSize;
        this.emitter = observableEmitter;
    }
}
