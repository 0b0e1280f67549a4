/*
 * A shared pool that keeps 4 core threads. Because SynchronousQueue holds no tasks, every task
 * needs a free thread, and the pool adds threads without limit. Extra threads end after 10 idle
 * seconds.
 */
package app.thread;

import threading.NamedThreadFactory;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TaskExecutor {
    public static final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(
                    4,
                    Integer.MAX_VALUE,
                    10L,
                    TimeUnit.SECONDS,
                    new SynchronousQueue(),
                    new NamedThreadFactory(3));
}
