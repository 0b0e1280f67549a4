/*
 * Handles an error from the sort-folder upload step of a DataUpTask. It calls validateUploadTask
 * on the captured task, flow and emitter, logs the folder's fid under the task's tag, and ends the
 * emitter's stream with the throwable converted by toMyThrowable.
 */
package app.cloud.sync2;

import com.dorrador.bigbang.ocr.cloud.task.DataUpTask;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.OperationFlow;

import app.util2.AppUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class SortFolderErrorConsumer implements Consumer {
   public final DataUpTask task;
   public final OperationFlow operationFlow;
   public final ObservableEmitter emitter;

   @Override
   public final void accept(Object o) {
      DataUpTask task = this.task;
      OperationFlow operationFlow = this.operationFlow;
      ObservableEmitter emitter = this.emitter;
      Throwable th = (Throwable) o;
      AppUtils.validateUploadTask(task, "this$0", operationFlow, "$operationFlow", emitter, "$emmit");
      // Unlike the create and update handlers, only the fid is logged here, not the title.
      LogUtils.c(true, task.getTag(), Intrinsics.stringPlus("<uploadSortFolderInfo> error, fid = ", operationFlow.getFid()));
      emitter.onError(task.toMyThrowable(th));
   }

   public SortFolderErrorConsumer(DataUpTask task, OperationFlow operationFlow, ObservableEmitter emitter) {
      this.task = task;
      this.operationFlow = operationFlow;
      this.emitter = emitter;
   }
}
