/*
 * Queues tasks to run one at a time on the shared executor. If running has been cleared, a task is
 * dropped with a debug log.
 */
package app.tracker.exec;

import app.net.FolderBusiness;

import com.vivo.vcodecommon.RuleUtil;

import java.util.concurrent.ExecutorService;

public final class TrackerThread {
    public static final String tag  = RuleUtil.genTag("TrackerCoreThread");
    public static       boolean running = true;
    public static       ExecutorService executor;

    public static void post(Runnable runnable) {
        if (!running) {
            FolderBusiness.logDebug(tag, "thread had stop");
            return;
        }
        // The executor is null until TrackerExecutors has loaded, so posting before that throws.
        executor.execute(runnable);
    }
}
