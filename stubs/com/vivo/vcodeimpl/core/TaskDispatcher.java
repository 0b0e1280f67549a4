// Stand-in for vivo's VCode tracking SDK (com.vivo.vcodeimpl.core): runs named tasks on one background thread.
package com.vivo.vcodeimpl.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskDispatcher {
    private static final TaskDispatcher INSTANCE = new TaskDispatcher();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "VCodeTaskDispatcher");
        thread.setDaemon(true);
        return thread;
    });

    public static TaskDispatcher getInstance() {
        return INSTANCE;
    }

    public void execute(String name, Runnable task) {
        executor.execute(task);
    }
}
