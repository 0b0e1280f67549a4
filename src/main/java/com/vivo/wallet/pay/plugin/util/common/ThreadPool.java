/*
 * Holds one shared executor for background work and one Handler on the main looper for posting to
 * the UI thread. Both are created once, when the class is first loaded. The main-thread methods
 * post, delay and cancel runnables through that single Handler.
 */
package com.vivo.wallet.pay.plugin.util.common;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPool {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE;
    private static int KEEP_ALIVE_TIME = 30;
    private static final int MAX_POOL_SIZE;
    private static final int MAX_WORK_QUEUE_SIZE = 64;
    private static final Handler sHandler;
    private static final BlockingQueue<Runnable> sPoolWorkQueue;
    private static final ThreadFactory sThreadFactory;
    public static final ThreadPoolExecutor THREADPOOLEXECUTOR;

    static {
        // Example with 8 processors: the maximum is 21 threads and the core is min(7, 4) = 4. With
        // 2 processors the core is max(2, 1) = 2, so the core size stays between 2 and 4.
        int i = (CPU_COUNT * 2) + 5;
        MAX_POOL_SIZE = i;
        int max = Math.max(2, Math.min(CPU_COUNT - 1, 4));
        CORE_POOL_SIZE = max;
        Looper mainLooper = Looper.getMainLooper();
        sHandler = new Handler(mainLooper);
        // One counter, starting at 1, is shared by all threads this factory creates, so thread
        // names never repeat within the process.
        sThreadFactory = new ThreadFactory() {
            private final AtomicInteger mCount = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable runnable) {
                return new Thread(runnable, "AsyncTask #" + this.mCount.getAndIncrement());
            }
        };
        sPoolWorkQueue = new LinkedBlockingQueue<>(64);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // Once the core threads are busy, tasks wait in a queue of up to 64. Extra threads up to
        // the maximum start only when that queue is full, and they end after 30 seconds idle. A
        // task that arrives with the threads and the queue both full is dropped without an
        // exception.
        THREADPOOLEXECUTOR = new ThreadPoolExecutor(max, i, KEEP_ALIVE_TIME, timeUnit, sPoolWorkQueue, sThreadFactory, new ThreadPoolExecutor.DiscardPolicy());
    }

    public static void executeOnMain(@NonNull Runnable runnable) {
        sHandler.post(runnable);
    }

    public static void executeOnMain(@NonNull Runnable runnable, long delayMillis) {
        sHandler.postDelayed(runnable, delayMillis);
    }

    public static Handler getMainHandler() {
        return sHandler;
    }

    /**
     * Only pending posts of this exact runnable instance are removed; a run already in progress is
     * not stopped.
     */
    public static void removeCallbacks(Runnable runnable) {
        sHandler.removeCallbacks(runnable);
    }
}
