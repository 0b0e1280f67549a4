package com.dorrador.bigbang.ocr.common.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Names the threads of one pool "util-<prefix>-pool-<n>-thread-<m>", at the given priority. */
public final class ThreadUtils$UtilsThreadFactory implements ThreadFactory {
    private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final String namePrefix;
    private final int priority;

    public ThreadUtils$UtilsThreadFactory(String prefix, int priority) {
        this.namePrefix = "util-" + prefix + "-pool-" + POOL_NUMBER.getAndIncrement() + "-thread-";
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, namePrefix + threadNumber.getAndIncrement());
        thread.setDaemon(false);
        thread.setPriority(priority);
        return thread;
    }
}
