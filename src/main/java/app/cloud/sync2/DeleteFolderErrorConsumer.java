/*
 * Error handler for a delete-folder upload. It logs the folder id and name from the operation
 * flow, then fails the outer emitter with the error after the task's toMyThrowable has converted
 * it.
 */
package app.cloud.sync2;

import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.cloud.task.DataUpTask;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.OperationFlow;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteFolderErrorConsumer implements Consumer {
    public final OperationFlow operationFlow;
    public final ObservableEmitter emitter;
    public final DataUpTask task;

    public DeleteFolderErrorConsumer(DataUpTask dataUpTask, OperationFlow operationFlow, ObservableEmitter observableEmitter) {
        this.task = dataUpTask;
        this.operationFlow = operationFlow;
        this.emitter = observableEmitter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        DataUpTask dataUpTask = this.task;
        OperationFlow operationFlow = this.operationFlow;
        ObservableEmitter observableEmitter = this.emitter;
        // Unlike UploadRecognizeErrorConsumer, every throwable here goes through toMyThrowable,
        // even one that is already a MyThrowable.
        Throwable th = (Throwable) obj;
        AppUtils.validateUploadTask(dataUpTask, "this$0", operationFlow, "$operationFlow", observableEmitter, "$emmit");
        LogUtils.c(true, dataUpTask.getTag(), AppUtils.newBuilderWith("<uploadDeleteFolderInfo> error, folderId = ").append(operationFlow.getFid()).append(", folderName = ").append(operationFlow.getTitle()).toString());
        Intrinsics.checkNotNullExpressionValue(th, "th");
        // Nothing is emitted before onError and the operation flow is not touched, so the flow
        // record stays as it was.
        observableEmitter.onError(dataUpTask.toMyThrowable(th));
    }
}
