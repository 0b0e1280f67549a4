/*
 * Builds thread pools by kind and runs them with memory-aware throttling. execute drops tasks
 * after shutdown and does not throw back to callers. Before each task starts, beforeExecute holds
 * the worker while other tasks run and heap headroom is under 250 MB. afterExecute decrements the
 * running count and wakes one waiter. Both counters are guarded by the pool's own monitor, which
 * wait and notify share.
 */
package com.dorrador.bigbang.ocr.common.utils;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.log2.Logger;

public final class UtilsThreadPoolExecutor extends ThreadPoolExecutor {

    public int mRunningCount = 0;
    public int mWaitCount = 0;
    public final ThreadUtils$LinkedBlockingQueue4Util workQueue;

    // Negative sizes select a named pool type, other sizes a fixed pool of that size.
    public static UtilsThreadPoolExecutor createPool(int size) {
        switch (size) {
            // "cpu" pool with CPU_COUNT+1 core threads and at most 2*CPU_COUNT+1; with 4 CPUs that
            // is 5 and 9, and extra threads idle for 30 s are dropped.
            case -8:
                int cpu = ThreadUtils.CPU_COUNT;
                return new UtilsThreadPoolExecutor(cpu + 1, 2 * cpu + 1, 30, TimeUnit.SECONDS, new ThreadUtils$LinkedBlockingQueue4Util(true), new ThreadUtils$UtilsThreadFactory("cpu", Thread.NORM_PRIORITY));
            // "io" pool with the same sizes, but its queue is built without the flag.
            case -4:
                cpu = ThreadUtils.CPU_COUNT;
                return new UtilsThreadPoolExecutor(cpu + 1, 2 * cpu + 1, 30, TimeUnit.SECONDS, new ThreadUtils$LinkedBlockingQueue4Util(), new ThreadUtils$UtilsThreadFactory("io", Thread.NORM_PRIORITY));
            // "cached" pool with no core threads, up to 128 threads and a 60 s keep-alive.
            case -2:
                return new UtilsThreadPoolExecutor(0, 128, 60L, TimeUnit.SECONDS, new ThreadUtils$LinkedBlockingQueue4Util(true), new ThreadUtils$UtilsThreadFactory("cached", Thread.NORM_PRIORITY));
            // "image_io" pool with CPU_COUNT core threads and at most twice that, so 4 and 8 with
            // 4 CPUs.
            case -5:
                cpu = ThreadUtils.CPU_COUNT;
                return new UtilsThreadPoolExecutor(cpu, 2 * cpu, 30, TimeUnit.SECONDS, new ThreadUtils$LinkedBlockingQueue4Util(true), new ThreadUtils$UtilsThreadFactory("image_io", Thread.NORM_PRIORITY));
            case -1:
                return new UtilsThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new ThreadUtils$LinkedBlockingQueue4Util(), new ThreadUtils$UtilsThreadFactory("single", Thread.NORM_PRIORITY));
            // Fixed pool named after its size, such as "fixed(3)". A size of 0 or an unlisted
            // negative makes ThreadPoolExecutor throw IllegalArgumentException.
            default:
                return new UtilsThreadPoolExecutor(size, size, 0, TimeUnit.MILLISECONDS, new ThreadUtils$LinkedBlockingQueue4Util(), new ThreadUtils$UtilsThreadFactory("fixed(" + size + ")", Thread.NORM_PRIORITY));
        }
    }


    public UtilsThreadPoolExecutor(int corePoolSize, int maxPoolSize, long keepAliveTime, TimeUnit unit, ThreadUtils$LinkedBlockingQueue4Util workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maxPoolSize, keepAliveTime, unit, workQueue, threadFactory);
        // Links the queue back to this pool before the pool keeps its own reference to it.
        ThreadUtils$LinkedBlockingQueue4Util.attachExecutor(workQueue, this);
        this.workQueue = workQueue;
    }

    @Override
    public final void execute(Runnable command) {
        // After shutdown, tasks are dropped silently instead of being rejected.
        if (isShutdown()) {
            return;
        }
        try {
            super.execute(command);
        } catch (RejectedExecutionException e) {
            Logger.logError("ThreadUtils", "This will not happen!");
            workQueue.offer(command);
        } catch (Throwable throwable) {
            // Any other error is logged and the task is lost.
            Logger.logErrorThrowable("ThreadUtils", "ThreadPoolExecutor4Util error!", throwable);
        }
    }

    @Override
    public final void beforeExecute(final Thread t, final Runnable r) {
        synchronized (this) {
            long freeMem;
            while (true) {
                Runtime runtime = Runtime.getRuntime();
                // Headroom is the heap not yet allocated, in MB; with 512 MB max and 300 MB total
                // it is 212, below 250, so the worker waits if any task is running.
                freeMem = (runtime.maxMemory() - runtime.totalMemory()) / 1024 / 1024;
                // With no task running the worker always proceeds, so at least one task runs
                // however low memory is.
                if (mRunningCount <= 0 || freeMem >= 250) {
                    break;
                }
                try {
                    mWaitCount++;
                    String.format("ThreadUtils %s start wait. freeMem: %d, mRunningCount: %d, wiatcount: %d", t.getName(), freeMem, mRunningCount, mWaitCount);
                    String tag = Logger.TAG;


                    // The timeout grows with the running count, 3 tasks giving 3000 ms, and is
                    // never 0 here because the loop requires a positive count. Waiting releases
                    // the monitor so afterExecute can enter.
                    wait(mRunningCount * 1000);
                    mWaitCount--;

                    String.format("ThreadUtils %s finish wait. mRunningCount: %d, wiatcount: %d", t.getName(), mRunningCount, mWaitCount);
                } catch (InterruptedException e) {
                    // After an interrupt the counter is restored and the loop checks memory again,
                    // so the worker keeps waiting.
                    mWaitCount--;
                    String.format("ThreadUtils %s wait Interrupted. mRunningCount: %d, wiatcount: %d", t.getName(), mRunningCount, mWaitCount);
                    String tag = Logger.TAG;
                }
            }

            // A task counts as running only once it leaves the wait loop, matching the decrement
            // in afterExecute.
            mRunningCount++;
        }
        super.beforeExecute(t, r);
    }

    @Override
    public final void afterExecute(Runnable r, Throwable t) {
        synchronized (this) {
            mRunningCount--;
            if (mWaitCount > 0) {
                String.format("ThreadUtils %s notify. mRunningCount: %d , waitCount: %d", Thread.currentThread().getName(), mRunningCount, mWaitCount);
                String tag = Logger.TAG;
                // Wakes only one waiter, which rechecks memory; any others resume when their
                // timeouts end.
                notify();
            }
        }
        super.afterExecute(r, t);
    }
}
