/*
 * Runs tasks on one lazily created, process-wide thread pool held in a volatile static field;
 * execute builds the pool on first use under the class lock, then hands each task to it.
 */
package app.concurrent;

import app.helpers.ScanFileHelper;
import threading.NamedThreadFactory;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 系统后台执行器
 */
public abstract class BackgroundExecutor {

    /**
     * 线程池
     */
    public static volatile ThreadPoolExecutor executor;

    /**
     * 在子线程中执行
     * @param task 任务
     */
    public static void execute(Runnable task) {
        // Double-checked locking: the unlocked read skips the monitor once the pool exists, and
        // the volatile field makes the fully built pool visible to other threads.
        if (BackgroundExecutor.executor == null) {
            synchronized (BackgroundExecutor.class) {
                if (BackgroundExecutor.executor == null) {
                    // 超过核心线程数的空闲线程，会在空闲 2 秒过后自动销毁
                    // 核心线程也允许空闲超时销毁
                    BackgroundExecutor.executor = new ThreadPoolExecutor(
                            4, 32,
                            2L, TimeUnit.SECONDS,
                            new LinkedBlockingDeque<>(),
                            new NamedThreadFactory(1));
                    // With core timeout enabled, an idle pool can shrink to zero threads, and
                    // later tasks start fresh ones.
                    BackgroundExecutor.executor.allowCoreThreadTimeOut(true);
                }
            }
        }
        BackgroundExecutor.executor.execute(task);
    }

    /**
     * 类加载时若线程池已存在，允许核心线程超时
     */
    static {
        try {
            ThreadPoolExecutor executor = BackgroundExecutor.executor;
            if (executor != null) {
                // 核心线程空闲超时后销毁
                executor.allowCoreThreadTimeOut(true);
            }
        } catch (Throwable e) {
            ScanFileHelper.printStackTrace(e);
        }
    }
}
