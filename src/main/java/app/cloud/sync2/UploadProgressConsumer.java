/*
 * Counts successful upload steps and reports progress. For each TRUE value it increments the
 * task's success counter and passes the new count and the task's total to the NetCallback's
 * onTaskUpload. FALSE values, a missing counter or a missing callback leave progress unreported.
 */
package app.cloud.sync2;

import com.dorrador.bigbang.ocr.cloud.task.DataUpTask;
import com.dorrador.bigbang.ocr.common.net.NetCallback;

import io.reactivex.functions.Consumer;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

public final class UploadProgressConsumer implements Consumer {

    public final DataUpTask task;

    public UploadProgressConsumer(DataUpTask dataUpTask) {
        this.task = dataUpTask;
    }

    @Override
    public final void accept(Object obj) {
        DataUpTask dataUpTask = this.task;
        Boolean ret = (Boolean) obj;
        Intrinsics.checkNotNullParameter(dataUpTask, "this$0");
        Intrinsics.checkNotNullExpressionValue(ret, "ret");
        if (ret.booleanValue()) {
            AtomicInteger atomicInteger = dataUpTask.getSuccessCount();
            if (atomicInteger != null) {
                // With a count of 4 and a total of 10, a TRUE value raises the counter to 5, and
                // the callback receives 5 and 10.
                atomicInteger.addAndGet(1);
                NetCallback taskCallback = dataUpTask.netCallback;
                if (taskCallback != null) {
                    taskCallback.onTaskUpload(atomicInteger.get(), dataUpTask.getTotalCount());
                }
            }
        }
    }
}
