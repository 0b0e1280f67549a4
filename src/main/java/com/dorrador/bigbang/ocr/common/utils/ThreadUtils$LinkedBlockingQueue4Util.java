package com.dorrador.bigbang.ocr.common.utils;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Work queue of UtilsThreadPoolExecutor. Made with true, it refuses a task while the pool can
 * still start threads, so the pool grows to its maximum before tasks wait in the queue.
 */
public final class ThreadUtils$LinkedBlockingQueue4Util extends LinkedBlockingQueue<Runnable> {
    private volatile UtilsThreadPoolExecutor pool;
    private final int capacity;

    public ThreadUtils$LinkedBlockingQueue4Util() {
        this(false);
    }

    public ThreadUtils$LinkedBlockingQueue4Util(boolean addThreadsFirst) {
        super();
        capacity = addThreadsFirst ? 0 : Integer.MAX_VALUE;
    }

    public static void attachExecutor(ThreadUtils$LinkedBlockingQueue4Util queue, UtilsThreadPoolExecutor executor) {
        queue.pool = executor;
    }

    @Override
    public boolean offer(Runnable runnable) {
        if (capacity <= size() && pool != null && pool.getPoolSize() < pool.getMaximumPoolSize()) {
            return false;
        }
        return super.offer(runnable);
    }
}
