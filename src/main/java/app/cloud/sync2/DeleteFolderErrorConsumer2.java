/*
 * Handles an error from the delete-folder upload step of a DeleteDataUploadTask. It logs the
 * folder's fid and title under the task's tag, then forwards the throwable, converted by
 * toMyThrowable, to the captured emitter.
 */
package app.cloud.sync2;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.OperationFlow;

import app.util2.AppUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

public final class DeleteFolderErrorConsumer2 implements Consumer {
   public final DeleteDataUploadTask task;
   public final OperationFlow operationFlow;
   public final ObservableEmitter emitter;

   @Override
   public final void accept(Object o) {
      DeleteDataUploadTask task = this.task;
      OperationFlow operationFlow = this.operationFlow;
      ObservableEmitter emitter = this.emitter;
      Throwable th = (Throwable) o;
      LogUtils.c(true, task.tag, AppUtils.newStringBuilder("<uploadDeleteFolderInfo> error, folderId = ")
         .append(operationFlow.getFid())
         .append(", folderName = ")
         .append(operationFlow.getTitle())
         .toString());
      // Unlike the DataUpTask error consumers, no validateUploadTask call comes before the log.
      // The error still reaches the emitter, which ends that folder's stream.
      emitter.onError(task.toMyThrowable(th));
   }

   public DeleteFolderErrorConsumer2(DeleteDataUploadTask task, OperationFlow operationFlow, ObservableEmitter emitter) {
      this.task = task;
      this.operationFlow = operationFlow;
      this.emitter = emitter;
   }
}
