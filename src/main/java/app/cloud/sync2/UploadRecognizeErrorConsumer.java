/*
 * Error handler for uploading table recognize content. It normalises the failure to a MyThrowable,
 * logs its code and message with the flow id, and fails the outer emitter with it.
 */
package app.cloud.sync2;

import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.cloud.error.MyThrowable;
import com.dorrador.bigbang.ocr.cloud.task.DataUpTask;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.OperationFlow;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class UploadRecognizeErrorConsumer implements Consumer {
    public final OperationFlow operationFlow;
    public final ObservableEmitter emitter;
    public final DataUpTask task;

    public UploadRecognizeErrorConsumer(DataUpTask dataUpTask, OperationFlow operationFlow, ObservableEmitter observableEmitter) {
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
        Throwable th = (Throwable) obj;
        AppUtils.validateUploadTask(dataUpTask, "this$0", operationFlow, "$operationFlow", observableEmitter, "$emmit");
        // An error that is already a MyThrowable is forwarded as is, keeping its code; any other
        // throwable is converted by the task's toMyThrowable, so the log and onError always carry
        // a MyThrowable.
        if (th instanceof MyThrowable) {
            myThrowable = (MyThrowable) th;
        } else {
            Intrinsics.checkNotNullExpressionValue(th, "th");
            myThrowable = dataUpTask.toMyThrowable(th);
        }
        LogUtils.c(true, dataUpTask.getTag(), AppUtils.newBuilderWith("<uploadRecognizeContent> upload table recognize content fail, fid = ").append(operationFlow.getFid()).append(", code = ").append(myThrowable.getCode()).append(", message = ").append(myThrowable.getMessage()).toString());
        // No onNext is sent on this path, and the flow's status is not changed.
        observableEmitter.onError(myThrowable);
    }
}
