/*
 * Handles an error from the update-folder upload step of a DataUpTask. It calls validateUploadTask
 * on the captured task, flow and emitter, logs the folder's fid and title under the task's tag,
 * and ends the emitter's stream with the throwable converted by toMyThrowable.
 */
package app.cloud.sync2;

import com.dorrador.bigbang.ocr.cloud.task.DataUpTask;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.OperationFlow;

import app.util2.AppUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

public final class UpdateFolderErrorConsumer implements Consumer {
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
      LogUtils.c(true, task.getTag(), AppUtils.newStringBuilder("<uploadUpdateFolderInfo> error, folderId = ").append(operationFlow.getFid()).append(", folderName = ").append(operationFlow.getTitle()).toString());
      // No onNext or onComplete follows, because onError terminates the stream.
      emitter.onError(task.toMyThrowable(th));
   }

   public UpdateFolderErrorConsumer(DataUpTask task, OperationFlow operationFlow, ObservableEmitter emitter) {
      this.task = task;
      this.operationFlow = operationFlow;
      this.emitter = emitter;
   }
}
