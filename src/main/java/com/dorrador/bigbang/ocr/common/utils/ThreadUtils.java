package com.dorrador.bigbang.ocr.common.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread pools by type (-1 single, -2 cached, -4 io, -5 image io, -8 cpu, n > 0 fixed of n), the
 * main-thread handler, and tasks that run in a pool and report back on the main thread.
 */
public final class ThreadUtils {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Handler handler = mainHandler;
    public static final Handler MAIN_HANDLER = mainHandler;

    /** Delivers ThreadTask results; see ThreadTask.getExecutor. */
    public static UtilsExecutor executor;
    /** Tasks handed to execute and not yet finished. */
    public static final Set<Object> tasks = ConcurrentHashMap.newKeySet();

    private static final Map<Integer, ExecutorService> pools = new ConcurrentHashMap<>();
    private static final Map<Task<?>, ExecutorService> taskPools = new ConcurrentHashMap<>();
    private static Handler workHandler;

    private ThreadUtils() {
    }

    public static ExecutorService getPool(int type) {
        return pools.computeIfAbsent(type, UtilsThreadPoolExecutor::createPool);
    }

    public static ExecutorService getExecutor() {
        return getPool(-4);
    }

    public static ExecutorService getExecutor(int type) {
        return getPool(type);
    }

    public static ExecutorService getIoPool() {
        return getPool(-4);
    }

    public static ExecutorService getIoExecutor() {
        return getPool(-4);
    }

    public static ExecutorService getTaskExecutor() {
        return getPool(-4);
    }

    public static ExecutorService getDownloadExecutor() {
        return getPool(-4);
    }

    public static ExecutorService getThreadPool() {
        return getPool(-2);
    }

    public static ExecutorService e() {
        return getPool(-4);
    }

    /** A handler on a background thread of its own, for work that must run in order. */
    public static synchronized Handler workHandler() {
        if (workHandler == null) {
            HandlerThread thread = new HandlerThread("ThreadUtils-work");
            thread.start();
            workHandler = new Handler(thread.getLooper());
        }
        return workHandler;
    }

    public static void execute(Runnable task) {
        execute(getPool(-4), task);
    }

    public static void execute(ExecutorService pool, final Runnable task) {
        tasks.add(task);
        if (task instanceof Task) {
            taskPools.put((Task<?>) task, pool);
        }
        pool.execute(() -> {
            try {
                task.run();
            } finally {
                tasks.remove(task);
            }
        });
    }

    public static void executeByIo(Runnable task) {
        execute(getPool(-4), task);
    }

    public static void executeOnBackground(Runnable task) {
        execute(task);
    }

    public static void runOnBackground(Runnable task) {
        execute(task);
    }

    public static void runTask(Runnable task) {
        execute(task);
    }

    public static void b(Runnable task) {
        execute(task);
    }

    /** Cancels every Task that was handed to this pool and has not finished. */
    public static void cancel(ExecutorService pool) {
        for (Map.Entry<Task<?>, ExecutorService> entry : taskPools.entrySet()) {
            if (entry.getValue() == pool) {
                entry.getKey().cancel();
            }
        }
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void runOnUiThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void runOnMain(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public static void g(Runnable runnable) {
        runOnUiThread(runnable);
    }

    /**
     * Work for a pool: doInBackground runs on the pool's thread, then onSuccess, onFail or
     * onCancel runs once on the main thread.
     */
    public abstract static class Task<T> implements Runnable {
        private static final int NEW = 0;
        private static final int RUNNING = 1;
        private static final int DONE = 2;
        private static final int CANCELLED = 3;

        private final AtomicInteger state = new AtomicInteger(NEW);
        private volatile Thread runner;

        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public void onCancel() {
        }

        public void onFail(Throwable t) {
            Log.e("ThreadUtils", "onFail: ", t);
        }

        @Override
        public final void run() {
            if (!state.compareAndSet(NEW, RUNNING)) {
                return;
            }
            runner = Thread.currentThread();
            try {
                final T result = doInBackground();
                if (state.compareAndSet(RUNNING, DONE)) {
                    runOnUiThread(() -> onSuccess(result));
                }
            } catch (InterruptedException e) {
                // Interrupted by cancel, which already reported onCancel.
            } catch (final Throwable t) {
                if (state.compareAndSet(RUNNING, DONE)) {
                    runOnUiThread(() -> onFail(t));
                }
            } finally {
                synchronized (this) {
                    runner = null;
                }
                taskPools.remove(this);
            }
        }

        public void cancel() {
            cancel(true);
        }

        public void cancel(boolean mayInterruptIfRunning) {
            int old = state.get();
            if (old >= DONE || !state.compareAndSet(old, CANCELLED)) {
                return;
            }
            synchronized (this) {
                if (mayInterruptIfRunning && runner != null) {
                    runner.interrupt();
                }
            }
            taskPools.remove(this);
            runOnUiThread(this::onCancel);
        }

        public boolean isCanceled() {
            return state.get() == CANCELLED;
        }

        public boolean isDone() {
            return state.get() >= DONE;
        }
    }

    /** A Task whose cancellation is only logged. */
    public abstract static class BackgroundTask<T> extends Task<T> {
        @Override
        public void onCancel() {
            Log.e("ThreadUtils", "onCancel: " + Thread.currentThread());
        }
    }
}
