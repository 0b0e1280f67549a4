/*
 * Lazily creates one maximum-priority HandlerThread and a Handler on its looper, shared across the
 * process; getHandler is synchronized so concurrent first calls create only one thread.
 */
package app.device.identity;

import android.os.Handler;
import android.os.HandlerThread;

public class WorkerThread {
    public static HandlerThread workerThread;
    public static Handler workerHandler;
    public static int threadCount = 0;

    public static synchronized Handler getHandler() {
        if (workerThread == null) { // 按需创建工作线程
            workerThread = new HandlerThread("HeavyWorkerThread" + threadCount);
            workerThread.setPriority(Thread.MAX_PRIORITY);
            workerThread.start();
            // threadCount only adds a suffix to the thread name and grows once per created thread.
            threadCount++;
        }
        if (workerHandler == null) {
            workerHandler = new Handler(workerThread.getLooper());
        }
        return workerHandler;
    }
}
