/*
 * Final error handler for a DeleteDataUploadTask sync. For a MyThrowable it first reports progress
 * according to the error code. Then, for any throwable, it logs the stop message and calls
 * onResult with the syncTask and false.
 */
package app.cloud.sync2;

import android.os.RemoteException;

import com.dorrador.bigbang.ocr.cloud.error.MyThrowable;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class SyncStopErrorConsumer implements Consumer {
   public final DeleteDataUploadTask task;

   @Override
   public final void accept(Object o) throws RemoteException {
      DeleteDataUploadTask task = this.task;
      Throwable th = (Throwable) o;
      // A throwable that is not a MyThrowable skips this branch and only reaches the stop log and
      // onResult below.
      if (th instanceof MyThrowable) {
         MyThrowable throwable = (MyThrowable) th;
         // Integer.MAX_VALUE passes the throwable's own message to onProgress. Other codes, apart
         // from the cancel code, send the task's errorMessage instead.
         if (throwable.getCode() == Integer.MAX_VALUE) {
            SyncTask.TaskCallback callback = task.callback;
            if (callback != null) {
               callback.onProgress(Integer.MAX_VALUE, throwable.getMessage());
            }
         } else if (throwable.getCode() == 2147483646) {
            // code of a cancelled sync task
            LogUtils.a(true, task.tag, "<doOperationFlow> ==========sync task is canceled==========");
         } else {
            SyncTask.TaskCallback callback = task.callback;
            if (callback != null) {
               callback.onProgress(throwable.getCode(), task.errorMessage);
            }
         }
      }

      LogUtils.c(true, task.tag, Intrinsics.stringPlus("<doOperationFlow> ==========stop sync==========, message = ", th.getMessage()));
      SyncTask.TaskCallback callback = task.callback;
      if (callback != null) {
         callback.onResult(task.syncTask, false);
      }
   }

   public SyncStopErrorConsumer(DeleteDataUploadTask task) {
      this.task = task;
   }
}
