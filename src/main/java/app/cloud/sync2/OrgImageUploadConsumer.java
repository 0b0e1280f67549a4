/*
 * Receives the server's response to an original-image upload. A zero code sets status 8 through
 * updateFlowStatus, reports a successful transfer for the origin file id, and emits one true
 * before completing. Any other code logs the fid, reports a failed transfer with the response
 * attached, and calls markExceedThreshold when the code is 2147483644. It then ends the stream
 * with a MyThrowable built from the response. A non-zero server code therefore reaches this
 * success callback and is turned into a stream error here.
 */
package app.cloud.sync2;

import com.dorrador.bigbang.ocr.cloud.error.MyThrowable;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.cloud.task.DataUpTask;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.OperationFlow;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import io.reactivex.Emitter;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * This is a raw Consumer: accept takes an Object and casts it to RspMsg, so any other item type
 * throws a ClassCastException.
 */
public final class OrgImageUploadConsumer implements Consumer {

    public final DataUpTask owner;
    public final OperationFlow operationFlow;
    public final ScanFile scanFile;
    public final long startTime;
    public final long sizeBytes;
    public final ObservableEmitter emitter;

    public OrgImageUploadConsumer(DataUpTask owner, OperationFlow operationFlow, ScanFile scanFile, long startTime, long sizeBytes, ObservableEmitter emitter) {
        this.owner = owner;
        this.operationFlow = operationFlow;
        this.scanFile = scanFile;
        this.startTime = startTime;
        this.sizeBytes = sizeBytes;
        this.emitter = emitter;
    }

    @Override
    public final void accept(Object obj) {
        RspMsg rspMsg = (RspMsg) obj;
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
        if (rspMsg.code == 0) {
            LogUtils.info(true, owner.getTag(), Intrinsics.stringPlus("<uploadOrgImage> upload org image success, fid = ", operationFlow.getFid()));
            // The status is updated before the report and the emit, so the flow already carries 8
            // when the downstream reacts to the true.
            owner.updateFlowStatus(operationFlow, 8);
            String originFileId = scanFile.getOriginFileId();
            Intrinsics.checkNotNullExpressionValue(originFileId, "scanFile.originFileId");
            // Elapsed time is now minus startTime. This class passes 1 where the OCR error path
            // passes 2.
            owner.reportFlowResult(originFileId, System.currentTimeMillis() - startTime, 1, sizeBytes, true, null);
            emitter.onNext(Boolean.TRUE);
            emitter.onComplete();
        } else {
            LogUtils.error(true, owner.getTag(), AppUtils.newBuilderWith("<uploadOrgImage> upload org image fail, fid = ")
                    .append(operationFlow.getFid()).append(", code = ")
                    .append(rspMsg.code).append(", message = ").append(rspMsg.desc).toString());
            String originFileId2 = scanFile.getOriginFileId();
            Intrinsics.checkNotNullExpressionValue(originFileId2, "scanFile.originFileId");
            owner.reportFlowResult(originFileId2, System.currentTimeMillis() - startTime, 1, sizeBytes, false, rspMsg);
            // Only this exact code calls markExceedThreshold. Every other failure code goes
            // straight to onError.
            if (rspMsg.code == 2147483644) {
                owner.markExceedThreshold();
            }
            Intrinsics.checkNotNullExpressionValue(rspMsg, "rspMsg");
            // Wrapping the response keeps its code and description, so downstream handlers can
            // branch on getCode.
            emitter.onError(new MyThrowable(rspMsg));
        }
    }
}
