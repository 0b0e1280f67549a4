package app.image.loader;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 后台处理类。
 * 用于执行耗时操作
 */
public class BackgroundHandler {
    public static HandlerThread workerThread;  // Worker thread to do heavy operations
    public static Handler workerHandler;   // Handler for worker thread
    public static int _workerThreadCount;  // Worker thread count used for worker thread name

    /**
     * 获取专门的工作线程Handler。
     *
     * @return non null Handler for worker thread
     */
    public synchronized static Handler getWorkerHandler() {
        // Created once and lazily; synchronized keeps concurrent callers from starting two
        // threads.
        if (workerThread == null) {
            String HeavyWorkerThread = "HeavyWorkerThread";
            workerThread = new HandlerThread(HeavyWorkerThread
                    + _workerThreadCount);
            workerThread.setPriority(Thread.MAX_PRIORITY);
            workerThread.start();
            // The counter only grows, so a thread made after workerThread is set back to null gets
            // a new name, e.g. HeavyWorkerThread1.
            _workerThreadCount++;
        }
        if (workerHandler == null) {
            // getLooper blocks until the started thread has its looper, so the handler is usable
            // on return.
            workerHandler = new Handler(workerThread.getLooper());
        }
        return workerHandler;
    }
}
