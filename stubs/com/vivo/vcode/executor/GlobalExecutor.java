// Stand-in for vivo's VCode tracking SDK (com.vivo.vcode.executor): its background executors, here one single thread.
package com.vivo.vcode.executor;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class GlobalExecutor {
    private static final GlobalExecutor INSTANCE = new GlobalExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "VCodeGlobalExecutor");
        thread.setDaemon(true);
        return thread;
    });

    public static GlobalExecutor getInstance() {
        return INSTANCE;
    }

    public void doCacheRunnable(Runnable runnable) {
        executor.execute(runnable);
    }

    public <T> Future<T> doLow(Callable<T> callable) {
        return executor.submit(callable);
    }
}
