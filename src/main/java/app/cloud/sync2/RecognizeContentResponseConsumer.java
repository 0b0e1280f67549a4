/*
 * Handles the server reply to uploading text recognize content for one operation flow. Code 0
 * passes the flow and 16 to updateFlowStatus and emits TRUE. Code -9999 is logged as a skip and
 * also emits TRUE without touching the flow. Every other code is logged and turned into a
 * MyThrowable error, after first calling markExceedThreshold on the task when the code is
 * 2147483644.
 */
package app.cloud.sync2;

import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.cloud.error.MyThrowable;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.cloud.task.DataUpTask;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.OperationFlow;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class RecognizeContentResponseConsumer implements Consumer {
    public final OperationFlow operationFlow;
    public final ObservableEmitter emitter;
    public final DataUpTask task;

    public RecognizeContentResponseConsumer(DataUpTask dataUpTask, OperationFlow operationFlow, ObservableEmitter observableEmitter) {
        this.task = dataUpTask;
        this.operationFlow = operationFlow;
        this.emitter = observableEmitter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        MyThrowable myThrowable;
        DataUpTask dataUpTask = this.task;
        OperationFlow operationFlow = this.operationFlow;
        ObservableEmitter observableEmitter = this.emitter;
        RspMsg rspMsg = (RspMsg) obj;
        AppUtils.validateUploadTask(dataUpTask, "this$0", operationFlow, "$operationFlow", observableEmitter, "$emmit");
        int i = rspMsg.code;
        if (i == 0) {
            LogUtils.a(true, dataUpTask.getTag(), Intrinsics.stringPlus("<uploadRecognizeContent> upload text recognize content success, fid = ", operationFlow.getFid()));
            // Called before onNext, so it runs ahead of anything downstream of TRUE.
            dataUpTask.updateFlowStatus(operationFlow, 16);
            observableEmitter.onNext(Boolean.TRUE);
            observableEmitter.onComplete();
        } else if (i == -9999) {
            // The -9999 branch reports success so the chain continues, but it leaves the flow's
            // status as it was.
            AppUtils.logFlowId(operationFlow, "<uploadRecognizeContent> skip upload text recognize content, file is not found, fid = ", true, dataUpTask.getTag());
            observableEmitter.onNext(Boolean.TRUE);
            observableEmitter.onComplete();
        } else {
            String tag = dataUpTask.getTag();
            AppUtils.logBuiltMessage(AppUtils.newBuilderWith("<uploadRecognizeContent> upload text recognize content fail, fid = ").append(operationFlow.getFid()).append(", code = ").append(rspMsg.code).append(", message = "), rspMsg.desc, true, tag);
            // 2147483644 is Integer.MAX_VALUE - 3. Only this code marks the task before the error
            // goes out, and the error is still emitted for it as for any other code.
            if (rspMsg.code == 2147483644) {
                dataUpTask.markExceedThreshold();
            }
            Intrinsics.checkNotNullExpressionValue(rspMsg, "rspMsg");
            myThrowable = new MyThrowable(rspMsg);
            observableEmitter.onError(myThrowable);
        }
    }
}
