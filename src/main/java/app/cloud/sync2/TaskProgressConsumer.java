/*
 * Counts one processed item per emission, ignoring the emitted value. It increments the task's
 * shared pendingCount and passes the new total and the task's retryCount to the listener's
 * onCount.
 */
package app.cloud.sync2;

import com.dorrador.bigbang.ocr.cloud.task.DataToDoTask;

import io.reactivex.functions.Consumer;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

public final class TaskProgressConsumer implements Consumer {
    public final DataToDoTask task;

    @Override
    public final void accept(Object obj) {
        DataToDoTask this$0 = this.task;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        AtomicInteger atomicInteger = this$0.pendingCount;
        // A null counter makes the emission a no-op; a null listener still lets the count grow,
        // only the callback is skipped.
        if (atomicInteger != null) {
            atomicInteger.addAndGet(1);
            CloudSyncTask.SyncListener syncListener = this$0.listener;
            if (syncListener == null) {
                return;
            }
            syncListener.onCount(atomicInteger.get(), this$0.retryCount);
        }
    }

    public TaskProgressConsumer(DataToDoTask task) {
        this.task = task;
    }
}
