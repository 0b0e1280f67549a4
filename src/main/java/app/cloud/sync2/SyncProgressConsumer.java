/*
 * Counts successful delete uploads. Each true value increments the task's recycleBinBeans counter
 * and reports the new count against totalCount to the callback. False values, and a null counter,
 * change nothing.
 */
package app.cloud.sync2;

import io.reactivex.functions.Consumer;

import java.util.concurrent.atomic.AtomicInteger;

public final class SyncProgressConsumer implements Consumer {
   public final DeleteDataUploadTask task;

   @Override
   public final void accept(Object o) {
      DeleteDataUploadTask task = this.task;
      Boolean ret = (Boolean) o;
      if (ret) {
         AtomicInteger count = task.recycleBinBeans;
         if (count != null) {
            count.addAndGet(1);
            SyncTask.TaskCallback callback = task.callback;
            if (callback != null) {
               callback.onCount(count.get(), task.totalCount);
            }
         }
      }
   }

   public SyncProgressConsumer(DeleteDataUploadTask task) {
      this.task = task;
   }
}
