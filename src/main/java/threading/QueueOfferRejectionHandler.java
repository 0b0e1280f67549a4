/*
 * Handles tasks a ThreadPoolExecutor rejects by blocking the submitting thread for up to 60
 * seconds while it waits for queue space. If the offer times out or the wait is interrupted, the
 * optional DelayedTask is told through onRejected.
 */
package threading;

import com.vivo.vcodecommon.logcat.LogUtil;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class QueueOfferRejectionHandler implements RejectedExecutionHandler {
    public final DelayedTask delayedTask;

    public QueueOfferRejectionHandler(DelayedTask delayedTask) {
        this.delayedTask = delayedTask;
    }

    /** Waits up to a minute for queue space before giving up on the task. */
    @Override // java.util.concurrent.RejectedExecutionHandler
    public final void rejectedExecution(Runnable task, ThreadPoolExecutor threadPool) {
        DelayedTask delayedTask = this.delayedTask;
        try {
            // offer returns false on timeout; with a null delayedTask the task is dropped without
            // a log or a callback.
            if (!threadPool.getQueue().offer(task, 60L, TimeUnit.SECONDS) && delayedTask != null) {
                LogUtil.d("HttpThreadPool", "Timed Out while attempting to enqueue Task");
                delayedTask.onRejected();
            }
        } catch (InterruptedException e) {
            // The interrupt flag is restored so code further up the caller's stack still sees the
            // interruption.
            Thread.currentThread().interrupt();
            if (delayedTask != null) {
                delayedTask.onRejected();
            }
            LogUtil.d("HttpThreadPool", "Task " + task.toString() + " rejected from " + e.toString());
        }
    }
}
