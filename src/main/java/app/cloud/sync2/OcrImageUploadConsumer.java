/*
 * Handles the server response of an ocr image upload for one operation flow and passes the outcome
 * to the emitter waiting on that step. Code 0 sets the flow's status to 2, reports a success with
 * the elapsed time and file size, and emits TRUE then completes. Any other code reports a failure
 * with the response attached and fails the emitter with a MyThrowable built from that response.
 */
package app.cloud.sync2;

import com.dorrador.bigbang.ocr.cloud.error.MyThrowable;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.cloud.task.DataUpTask;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.OperationFlow;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class OcrImageUploadConsumer implements Consumer {

    public final DataUpTask task;

    public final OperationFlow operationFlow;

    public final ScanFile scanFile;

    /**
     * Upload start in milliseconds; both reports send System.currentTimeMillis() minus this value.
     */
    public final long startTime;

    /**
     * Size of the uploaded file, passed unchanged to reportFlowResult on both success and failure.
     */
    public final long fileSize;

    public final ObservableEmitter emitter;

    public OcrImageUploadConsumer(DataUpTask dataUpTask, OperationFlow operationFlow, ScanFile scanFile, long startTime, long fileSize, ObservableEmitter observableEmitter) {
        this.task = dataUpTask;
        this.operationFlow = operationFlow;
        this.scanFile = scanFile;
        this.startTime = startTime;
        this.fileSize = fileSize;
        this.emitter = observableEmitter;
    }

    @Override
    public final void accept(Object obj) {
        DataUpTask dataUpTask = this.task;
        OperationFlow operationFlow = this.operationFlow;
        ScanFile scanFile = this.scanFile;
        long startTime = this.startTime;
        long fileSize = this.fileSize;
        ObservableEmitter observableEmitter = this.emitter;
        RspMsg rspMsg = (RspMsg) obj;
        Intrinsics.checkNotNullParameter(dataUpTask, "this$0");
        Intrinsics.checkNotNullParameter(operationFlow, "$operationFlow");
        Intrinsics.checkNotNullParameter(scanFile, "$scanFile");
        Intrinsics.checkNotNullParameter(observableEmitter, "$emmit");
        if (rspMsg.code == 0) {
            LogUtils.info(true, dataUpTask.getTag(), Intrinsics.stringPlus("<uploadOcrImage> upload ocr image success, fid = ", operationFlow.getFid()));
            // The status update and the report both run before onNext, so work triggered by TRUE
            // starts only after both calls return.
            dataUpTask.updateFlowStatus(operationFlow, 2);
            String ocrFileId = scanFile.getOcrFileId();
            Intrinsics.checkNotNullExpressionValue(ocrFileId, "scanFile.ocrFileId");
            dataUpTask.reportFlowResult(ocrFileId, System.currentTimeMillis() - startTime, 2, fileSize, true, null);
            observableEmitter.onNext(Boolean.TRUE);
            observableEmitter.onComplete();
            return;
        }
        LogUtils.error(true, dataUpTask.getTag(), AppUtils.newBuilderWith("<uploadOcrImage> upload ocr image fail, fid = ").append(operationFlow.getFid()).append(", code = ").append(rspMsg.code).append(", message = ").append(rspMsg.desc).toString());
        String ocrFileId = scanFile.getOcrFileId();
        Intrinsics.checkNotNullExpressionValue(ocrFileId, "scanFile.ocrFileId");
        dataUpTask.reportFlowResult(ocrFileId, System.currentTimeMillis() - startTime, 2, fileSize, false, rspMsg);
        // Code 2147483644 also calls markExceedThreshold on the task before the error is emitted.
        // The failure report above is still sent for it, as for any other non-zero code.
        if (rspMsg.code == 2147483644) {
            dataUpTask.markExceedThreshold();
        }
        Intrinsics.checkNotNullExpressionValue(rspMsg, "rspMsg");
        // A failure is signalled through onError only, and no TRUE is emitted for this flow.
        observableEmitter.onError(new MyThrowable(rspMsg));
    }
}
