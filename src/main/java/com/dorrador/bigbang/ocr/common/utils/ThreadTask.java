/*
 * Runnable task that tracks its lifecycle in an atomic state and runs its background work at most
 * once. run moves the state from NEW to RUNNING, records the running thread and calls
 * doInBackground. On success it moves to COMPLETING, and on a thrown error to CANCELED, then wraps
 * the result or throwable in a TaskRunnable and hands it to the shared UtilsExecutor, which posts
 * it through ThreadUtils.post.
 */
package com.dorrador.bigbang.ocr.common.utils;

import java.util.concurrent.atomic.AtomicInteger;

import app.card.TaskRunnable;

public abstract class ThreadTask implements Runnable {

    /**
     * State values are NEW 0, RUNNING 1, CANCELED 2, COMPLETING 3, CANCELLING 4 and INTERRUPTED 5.
     */
    static final int COMPLETING = 3;
    static final int INTERRUPTED = 5;

    private static final int CANCELLING = 4;


    /**
     * The state of the task.
     */
    public final AtomicInteger state = new AtomicInteger(0);

    /**
     * The runner of the task.
     */
    public volatile Thread runner = null;

    static final int NEW = 0;
    static final int RUNNING = 1;
    static final int CANCELED = 2;


    /**
     * Lazily creates the shared executor stored in ThreadUtils, then reuses it on later calls.
     */
    public static UtilsExecutor getExecutor() {
        if (ThreadUtils.executor == null) {
            ThreadUtils.executor = new UtilsExecutor();
        }
        return ThreadUtils.executor;
    }

    public abstract Object doInBackground() throws InterruptedException;

    /**
     * Processing when the task is successful.
     *
     * @param result The result of the task.
     */
    public abstract void onSuccess(Object result);

    /**
     * Processing when the task fails.
     *
     * @param t The throwable.
     */
    public abstract void onFail(Throwable t);

    public abstract void onCancel();


    public final void unregister() {
        ThreadUtils.tasks.remove(this);
    }

    @Override
    public final void run() {
        // The compare-and-set makes any second call, or a call after the state has moved on,
        // return without running the work.
        if (!state.compareAndSet(NEW, RUNNING)) {
            return;
        }
        runner = Thread.currentThread();
        try {
            Object res = doInBackground();
            // If another thread changed the state while the work ran, the result is dropped and
            // nothing is posted.
            if (!state.compareAndSet(RUNNING, COMPLETING)) {
                return;
            }
            getExecutor().execute(new TaskRunnable(16, this, res, false));
        } catch (InterruptedException interruptedException) {
            // Interruption is recorded only when the state is already CANCELLING; otherwise the
            // state stays as it was and nothing is posted.
            state.compareAndSet(
                    CANCELLING, INTERRUPTED);
        } catch (Throwable throwable) {
            // A failure is posted only if the task was still RUNNING, so a task already moved on
            // by another thread stays silent.
            if (!state.compareAndSet(RUNNING, CANCELED)) {
                return;
            }
            getExecutor().execute(new TaskRunnable(17, this, throwable, false));
        }
    }



}
