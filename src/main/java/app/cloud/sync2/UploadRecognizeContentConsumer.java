/*
 * Handles the server reply to uploading a table recognition result for a DataUpTask and ends the
 * ObservableEmitter. Code 0 updates the flow's status and emits TRUE. Code -9999 is logged and
 * emits TRUE without touching the status. Any other code is logged and fails the stream with a
 * MyThrowable; the code 2147483644 first triggers the task's markExceedThreshold.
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

public final class UploadRecognizeContentConsumer implements Consumer {
    public final DataUpTask task;
    public final OperationFlow operationFlow;
    public final ObservableEmitter emitter;

    @Override
    public final void accept(Object obj) {
        DataUpTask task = this.task;
        OperationFlow operationFlow = this.operationFlow;
        ObservableEmitter emmit = this.emitter;
        RspMsg rspMsg = (RspMsg) obj;
        AppUtils.validateUploadTask(task, "this$0", operationFlow, "$operationFlow", emmit, "$emmit");
        int code = rspMsg.code;
        if (code == 0) {
            LogUtils.a(true, task.getTag(), Intrinsics.stringPlus("<uploadRecognizeContent> upload table recognize content success, fid = ", operationFlow.getFid()));
            // The status is written only on success, before TRUE is emitted, so subscribers see
            // the updated flow; the -9999 branch below leaves the status as it was.
            task.updateFlowStatus(operationFlow, 16);
            emmit.onNext(Boolean.TRUE);
            emmit.onComplete();
            return;
        }
        // -9999: the local file is missing, nothing to upload
        if (code == -9999) {
            AppUtils.logFlowId(operationFlow, "<uploadRecognizeContent> skip upload table recognize content, file is not found, fid = ", true, task.getTag());
            // Completes like a success, so the pipeline continues past this flow instead of
            // failing on it.
            emmit.onNext(Boolean.TRUE);
            emmit.onComplete();
            return;
        }
        AppUtils.logBuiltMessage(AppUtils.newBuilderWith("<uploadRecognizeContent> upload table recognize content fail, fid = ").append(operationFlow.getFid()).append(", code = ").append(rspMsg.code).append(", message = "), rspMsg.desc, true, task.getTag());
        // Read again from the response after logging; it holds the same value as code above.
        int errorCode = rspMsg.code;
        // For this code alone, the server threshold is marked exceeded before the error is emitted.
        if (errorCode == 2147483644) {
            task.markExceedThreshold();
        }
        Intrinsics.checkNotNullExpressionValue(rspMsg, "rspMsg");
        // Every code other than 0 and -9999 ends here, whether or not the threshold was marked.
        emmit.onError(new MyThrowable(rspMsg));
    }

    public UploadRecognizeContentConsumer(DataUpTask task, OperationFlow operationFlow, ObservableEmitter emitter) {
        this.task = task;
        this.operationFlow = operationFlow;
        this.emitter = emitter;
    }
}
