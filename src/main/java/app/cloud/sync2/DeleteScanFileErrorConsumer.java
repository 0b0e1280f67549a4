/*
 * Handles a failed delete-scan-file upload step. It logs the failing operation's fid under the
 * task's tag. It then fails the waiting emitter with the throwable converted by the task's
 * toMyThrowable, so the stream ends with the task's own error type instead of the raw throwable.
 */
package app.cloud.sync2;

import com.dorrador.bigbang.ocr.cloud.task.DataUpTask;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.OperationFlow;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteScanFileErrorConsumer implements Consumer {

    public final DataUpTask task;

    public final OperationFlow operationFlow;

    public final ObservableEmitter emitter;

    public DeleteScanFileErrorConsumer(DataUpTask dataUpTask, OperationFlow operationFlow, ObservableEmitter observableEmitter) {
        this.task = dataUpTask;
        this.operationFlow = operationFlow;
        this.emitter = observableEmitter;
    }

    @Override
    public final void accept(Object obj) {
        DataUpTask dataUpTask = this.task;
        OperationFlow operationFlow = this.operationFlow;
        ObservableEmitter observableEmitter = this.emitter;
        Throwable throwable = (Throwable) obj;
        Intrinsics.checkNotNullParameter(dataUpTask, "this$0");
        Intrinsics.checkNotNullParameter(operationFlow, "$operationFlow");
        Intrinsics.checkNotNullParameter(observableEmitter, "$emmit");
        // Only the fid goes into the log; the throwable's details go only to onError.
        LogUtils.error(true, dataUpTask.getTag(), Intrinsics.stringPlus("<uploadDeleteScanFileInfo> error, fid = ", operationFlow.getFid()));
        Intrinsics.checkNotNullExpressionValue(throwable, "th");
        // onError ends the emitter's stream, and under RxJava's contract any later onNext or
        // onComplete on this emitter has no effect.
        observableEmitter.onError(dataUpTask.toMyThrowable(throwable));
    }
}
