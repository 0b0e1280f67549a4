/*
 * Handles a failed create-folder upload request for one operation-flow entry. It logs the folder
 * id and title under the task's tag, converts the error with the task's toMyThrowable, and passes
 * it to the emitter, which ends the stream with an error instead of a success value. No DAO call
 * is made here.
 */
package app.cloud.sync2;

import com.dorrador.bigbang.ocr.cloud.task.DataUpTask;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.OperationFlow;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class CreateFolderErrorConsumer implements Consumer<Throwable> {
    public final DataUpTask task;
    public final OperationFlow operationFlow;
    public final ObservableEmitter emitter;

    public CreateFolderErrorConsumer(DataUpTask task, OperationFlow operationFlow, ObservableEmitter emitter) {
        this.task = task; this.operationFlow = operationFlow; this.emitter = emitter;
    }

    @Override
    public final void accept(Throwable th) {
        final DataUpTask task = this.task;
        OperationFlow operationFlow = this.operationFlow;
        final ObservableEmitter emmit = this.emitter;
        // These checks fail fast if any captured value is null, before anything is logged or
        // emitted.
        Intrinsics.checkNotNullParameter(task, "this$0");
        Intrinsics.checkNotNullParameter(operationFlow, "$operationFlow");
        Intrinsics.checkNotNullParameter(emmit, "$emmit");
        LogUtils.c(true, task.getTag(), "<uploadCreateFolderInfo> error, folderId = " + operationFlow.getFid() + ", folderName = " + operationFlow.getTitle());
        Intrinsics.checkNotNullExpressionValue(th, "it");
        // onError ends the emitter, so no later onNext or onComplete from it reaches subscribers.
        emmit.onError(task.toMyThrowable(th));
    }
}
