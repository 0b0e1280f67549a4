/*
 * Handles a failed upload of a flow's text recognition content. The task validates the three
 * captured values, and the error becomes a MyThrowable if it is not one already. The error is
 * logged with the fid, code and message, then passed to the outer emitter's onError. Unlike the A4
 * error path, no flow result is reported here.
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

public final class TextUploadErrorConsumer implements Consumer {
    public final DataUpTask task;
    public final OperationFlow operationFlow;
    public final ObservableEmitter emitter;

    @Override
    public final void accept(Object obj) {
        DataUpTask dataUploadTask = this.task;
        OperationFlow operationFlow = this.operationFlow;
        ObservableEmitter observableEmitter = this.emitter;
        Throwable th = (Throwable) obj;
        AppUtils.validateUploadTask(dataUploadTask, "this$0", operationFlow, "$operationFlow", observableEmitter, "$emmit");
        MyThrowable myThrowable;
        if (th instanceof MyThrowable) {
            myThrowable = (MyThrowable) th;
        } else {
            Intrinsics.checkNotNullExpressionValue(th, "th");
            // The conversion means the emitter always receives a MyThrowable that carries a code.
            myThrowable = dataUploadTask.toMyThrowable(th);
        }
        // The log uses the converted error, so its code and message are those of the MyThrowable
        // that is emitted.
        LogUtils.c(true, dataUploadTask.getTag(), "<uploadRecognizeContent> upload text recognize content fail, fid = " + operationFlow.getFid() + ", code = " + myThrowable.getCode() + ", message = " + myThrowable.getMessage());
        observableEmitter.onError(myThrowable);
    }

    public TextUploadErrorConsumer(DataUpTask task2, OperationFlow operationFlow2, ObservableEmitter emitter2) {
        this.task = task2;
        this.operationFlow = operationFlow2;
        this.emitter = emitter2;
    }
}
