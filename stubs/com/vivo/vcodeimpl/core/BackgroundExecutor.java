// Stand-in for vivo's VCode tracking SDK (com.vivo.vcodeimpl.core): runs work on one background thread.
package com.vivo.vcodeimpl.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundExecutor {
    private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "VCodeBackground");
        thread.setDaemon(true);
        return thread;
    });

    public static BackgroundExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
