/*
 * Reads the server response to an A4 image upload and settles the outer emitter from it. Code 0
 * sets the flow's status to 4, reports success, emits TRUE and completes. Code -9999 is logged as
 * a missing file and also emits TRUE and completes, but with no status change and no report. Any
 * other code reports a failure and ends the stream with a MyThrowable that wraps the response.
 */
package app.cloud.sync2;

import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.cloud.error.MyThrowable;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.cloud.task.DataUpTask;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.OperationFlow;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import io.reactivex.Emitter;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class A4UploadSuccessConsumer implements Consumer {
    public final DataUpTask task;
    public final OperationFlow operationFlow;
    public final ScanFile scanFile;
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
        RspMsg rspMsg = (RspMsg) obj;
        Intrinsics.checkNotNullParameter(dataUploadTask, "this$0");
        Intrinsics.checkNotNullParameter(operationFlow, "$operationFlow");
        Intrinsics.checkNotNullParameter(scanFile, "$scanFile");
        Intrinsics.checkNotNullParameter(emitter, "$emmit");
        int code = rspMsg.code;
        // Only code 0 counts as a real success; every other code is handled by one of the two
        // branches below.
        if (code == 0) {
            LogUtils.a(true, dataUploadTask.getTag(), Intrinsics.stringPlus("<uploadA4Image> upload a4 image success, fid = ", operationFlow.getFid()));
            // Status 4 is written before the report and the emission, so the stored flow is
            // already updated when downstream work receives TRUE.
            dataUploadTask.updateFlowStatus(operationFlow, 4);
            String a4FileId = scanFile.getA4FileId();
            Intrinsics.checkNotNullExpressionValue(a4FileId, "scanFile.a4FileId");
            dataUploadTask.reportFlowResult(a4FileId, System.currentTimeMillis() - startTime, 3, payloadSize, true, null);
            emitter.onNext(Boolean.TRUE);
            emitter.onComplete();
        } else if (code == -9999) {
            AppUtils.logFlowId(operationFlow, "<uploadA4Image> skip upload a4 image, file is not found, fid = ", true, dataUploadTask.getTag());
            emitter.onNext(Boolean.TRUE);
            emitter.onComplete();
        } else {
            LogUtils.c(true, dataUploadTask.getTag(), "<uploadA4Image> upload a4 image fail, fid = " + operationFlow.getFid() + ", code = " + rspMsg.code + ", message = " + rspMsg.desc);
            String a4FileId = scanFile.getA4FileId();
            Intrinsics.checkNotNullExpressionValue(a4FileId, "scanFile.a4FileId");
            // The failure report gets the raw response, so its code and desc reach the report as
            // the server sent them.
            dataUploadTask.reportFlowResult(a4FileId, System.currentTimeMillis() - startTime, 3, payloadSize, false, rspMsg);
            // Only code 2147483644 calls markExceedThreshold, and the error is still emitted after
            // that call.
            if (rspMsg.code == 2147483644) {
                dataUploadTask.markExceedThreshold();
            }
            Intrinsics.checkNotNullExpressionValue(rspMsg, "rspMsg");
            // Wrapping the response keeps its code available to downstream error handlers that
            // check getCode.
            emitter.onError(new MyThrowable(rspMsg));
        }
    }

    public A4UploadSuccessConsumer(DataUpTask dataUploadTask, OperationFlow operationFlow, ScanFile scanFile, long startTime, long payloadSize, ObservableEmitter observableEmitter) {
        this.task = dataUploadTask;
        this.operationFlow = operationFlow;
        this.scanFile = scanFile;
        this.startTime = startTime;
        this.payloadSize = payloadSize;
        this.emitter = observableEmitter;
    }
}
