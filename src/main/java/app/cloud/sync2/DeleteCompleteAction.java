/*
 * Runs once all delete operations have been uploaded. It logs the completion under the task's tag
 * and, if a callback is set, reports the task's syncTask with false through onResult.
 */
package app.cloud.sync2;

import android.os.RemoteException;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.functions.Action;

public final class DeleteCompleteAction implements Action {
   public final DeleteDataUploadTask task;

   @Override
   public final void run() throws RemoteException {
      DeleteDataUploadTask task = this.task;
      LogUtils.a(true, task.tag, "<doOperationFlow> ==========all delete operation is upload complete==========");
      SyncTask.TaskCallback callback = task.callback;
      if (callback != null) {
         callback.onResult(task.syncTask, false);
      }
   }

   public DeleteCompleteAction(DeleteDataUploadTask task) {
      this.task = task;
   }
}
