// Stand-in for vivo's VCode tracking SDK (com.vivo.vcodeimpl.core): the SDK's thread pool.
package com.vivo.vcodeimpl.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class VCodeThreadPool {
    private static final VCodeThreadPool INSTANCE = new VCodeThreadPool();
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "VCodeThreadPool");
        thread.setDaemon(true);
        return thread;
    });

    public static VCodeThreadPool getInstance() {
        return INSTANCE;
    }

    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }
}
