/*
 * Handles a failed OCR image upload started by OcrImageUploadSubscriber. It turns the error into a
 * MyThrowable and logs the fid with its code and message. It reports a failed transfer for the OCR
 * file id with the elapsed time and size, then ends the outer stream with that MyThrowable.
 * startTime and sizeBytes are taken by the subscriber before the upload starts, so the reported
 * duration covers the whole request.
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

import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class OcrImageUploadErrorConsumer implements Consumer<Throwable> {

    public final DataUpTask owner;
    public final OperationFlow operationFlow;
    public final ScanFile scanFile;
    /**
     * Wall-clock milliseconds taken before the upload. For example, a start at 10,000 and a
     * failure at 12,500 reports 2,500.
     */
    public final long startTime;
    public final long sizeBytes;
    public final ObservableEmitter emitter;

    public OcrImageUploadErrorConsumer(DataUpTask owner, OperationFlow operationFlow, ScanFile scanFile, long startTime, long sizeBytes, ObservableEmitter emitter) {
        this.owner = owner;
        this.operationFlow = operationFlow;
        this.scanFile = scanFile;
        this.startTime = startTime;
        this.sizeBytes = sizeBytes;
        this.emitter = emitter;
    }

    @Override
    public final void accept(Throwable th) {
        DataUpTask owner = this.owner;
        OperationFlow operationFlow = this.operationFlow;
        ScanFile scanFile = this.scanFile;
        long startTime = this.startTime;
        long sizeBytes = this.sizeBytes;
        Emitter emitter = this.emitter;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(operationFlow, "$operationFlow");
        Intrinsics.checkNotNullParameter(scanFile, "$scanFile");
        Intrinsics.checkNotNullParameter(emitter, "$emmit");
        // An existing MyThrowable is kept as it is, so its server code survives. Any other
        // throwable is wrapped by toMyThrowable.
        MyThrowable myThrowable = th instanceof MyThrowable ? (MyThrowable) th : null;
        if (myThrowable == null) {
            Intrinsics.checkNotNullExpressionValue(th, "th");
            myThrowable = owner.toMyThrowable(th);
        }
        LogUtils.error(true, owner.getTag(), AppUtils.newBuilderWith("<uploadOcrImage> upload ocr image fail, fid = ")
                .append(operationFlow.getFid()).append(", code = ").append(myThrowable.getCode()).append(", message = ").append(myThrowable.getMessage()).toString());
        String ocrFileId = scanFile.getOcrFileId();
        Intrinsics.checkNotNullExpressionValue(ocrFileId, "scanFile.ocrFileId");
        // This path passes 2 where OrgImageUploadConsumer passes 1. false marks the transfer as
        // failed, and the MyThrowable is turned back into a RspMsg for the report.
        owner.reportFlowResult(ocrFileId, System.currentTimeMillis() - startTime, 2, sizeBytes, false, CloudSyncTask.toRspMsg(myThrowable));
        // The report runs before onError, so the failure is recorded before the stream stops.
        emitter.onError(myThrowable);
    }
}
