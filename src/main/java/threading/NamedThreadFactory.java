/*
 * Thread factory whose kind picks how threads are named and set up. Kind 0 creates non-daemon
 * "Network Dispatcher#n" threads. Kind 1 logs through ScanFileHelper before each "MspTaskHelper
 * NEW #n" thread. Kind 2 creates "TrackerCore-n" threads at maximum priority, and any other kind
 * creates "LiteCachePool_n" threads. The counter is atomic, so concurrent newThread calls get
 * distinct numbers.
 */
package threading;

import com.vivo.vcodecommon.StringUtil;

import app.helpers.ScanFileHelper;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;
    public final AtomicInteger threadNumber;

    public NamedThreadFactory(int kind) {
        this.kind = kind;
        // Every branch starts the counter at 1, so numbering begins at 1 for each kind.
        switch (kind) {
            case 1:
                this.threadNumber = new AtomicInteger(1);
                return;
            case 2:
                this.threadNumber = new AtomicInteger(1);
                return;
            case 3:
                this.threadNumber = new AtomicInteger(1);
                return;
            default:
                this.threadNumber = new AtomicInteger(1);
                return;
        }
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                // getAndIncrement returns the value before incrementing, so the first thread gets
                // #1 and the second #2.
                Thread thread = new Thread(runnable, "Network Dispatcher#" + this.threadNumber.getAndIncrement());
                // A new thread inherits the daemon status of the thread that creates it, so this
                // clears it explicitly.
                thread.setDaemon(false);
                return thread;
            case 1:
                ScanFileHelper.resetCache("TaskHelper", "newThread create coreSize=4 kat=2");
                return new Thread(runnable, "MspTaskHelper NEW #" + this.threadNumber.getAndIncrement());
            case 2:
                // StringUtil.concat joins the parts, giving names such as "TrackerCore-1".
                Thread trackerThread = new Thread(runnable, StringUtil.concat("TrackerCore", "-", Integer.valueOf(this.threadNumber.getAndIncrement())));
                // Priority is also inherited from the creating thread and is raised to
                // MAX_PRIORITY (10) only when it differs.
                if (trackerThread.getPriority() != Thread.MAX_PRIORITY) {
                    trackerThread.setPriority(Thread.MAX_PRIORITY);
                }
                return trackerThread;
            default:
                return new Thread(runnable, "LiteCachePool_" + this.threadNumber.getAndIncrement());
        }
    }
}
