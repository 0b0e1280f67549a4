/*
 * The immediate-task shortcut compares the handler's looper with the calling thread's looper.
 * Delayed, periodic, time, lifecycle and when() calls all pass straight to the RxAndroid delegate
 * built on the same looper. HandlerWorker applies the same shortcut, but only while its delegate
 * worker is not disposed. A task run inline returns an already-disposed Disposable, because
 * nothing is left pending.
 */
package app.rx.scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;

/**
 * Wraps RxAndroid's handler scheduler (AndroidSchedulers.from) and adds one shortcut: an
 * immediate task scheduled from the handler's own looper thread runs inline instead of being
 * posted.
 */
public final class HandlerScheduler extends Scheduler {
    public final Scheduler delegate;
    public final Handler handler;

    public HandlerScheduler(@NonNull Handler handler, boolean async) {
        super();
        this.handler = handler;
        // async is passed to RxAndroid, where it marks posted messages as asynchronous so they are
        // not held back by sync barriers.
        delegate = AndroidSchedulers.from(handler.getLooper(), async);
    }

    @Override
    public Worker createWorker() {
        return new HandlerWorker(handler, delegate.createWorker());
    }

    @Override
    public long now(@NonNull TimeUnit unit) {
        return delegate.now(unit);
    }

    @SuppressLint("NewApi")
    @Override
    public Disposable scheduleDirect(@NonNull Runnable run, long delay, @NonNull TimeUnit unit) {
        // Even a zero delay is posted, so only the no-delay overload can run inline.
        return delegate.scheduleDirect(run, delay, unit);
    }

    @Override
    public Disposable scheduleDirect(@NonNull Runnable run) {
        // On a thread without a looper, Looper.myLooper() is null and never matches, so the task
        // is posted.
        if (handler.getLooper() == Looper.myLooper()) {
            // The scheduling hook is applied here by hand because this path bypasses the delegate,
            // which would otherwise apply it.
            run = RxJavaPlugins.onSchedule(run);
            // Runs synchronously, so any exception from the task reaches the caller.
            run.run();
            return Disposables.disposed();
        }
        return delegate.scheduleDirect(run);
    }

    @Override
    public Disposable schedulePeriodicallyDirect(
            @NonNull Runnable run, long initialDelay, long period, @NonNull TimeUnit unit) {
        return delegate.schedulePeriodicallyDirect(run, initialDelay, period, unit);
    }

    @Override
    public void shutdown() {
        delegate.shutdown();
    }

    @Override
    public void start() {
        delegate.start();
    }

    @Override
    public <S extends Scheduler & Disposable> S when(
            @NonNull Function<Flowable<Flowable<Completable>>, Completable> combine) {
        return delegate.when(combine);
    }

    public static final class HandlerWorker extends Worker {
        public final Handler handler;
        public final Worker worker;

        public HandlerWorker(Handler handler, Worker worker) {
            super();
            this.handler = handler;
            this.worker = worker;
        }

        @Override
        public void dispose() {
            worker.dispose();
        }

        @Override
        public long now(@NonNull TimeUnit unit) {
            return worker.now(unit);
        }

        @SuppressLint("NewApi")
        @Override
        public Disposable schedule(@NonNull Runnable run, long delay, @NonNull TimeUnit unit) {
            return worker.schedule(run, delay, unit);
        }

        @Override
        public Disposable schedule(@NonNull Runnable run) {
            // Checking isDisposed first keeps a disposed worker from running tasks inline. The
            // call then goes to the delegate worker.
            if (!worker.isDisposed() && handler.getLooper() == Looper.myLooper()) {
                run = RxJavaPlugins.onSchedule(run);
                run.run();
                return Disposables.disposed();
            }
            return worker.schedule(run);
        }

        @Override
        public Disposable schedulePeriodically(
                @NonNull Runnable run, long initialDelay, long period, @NonNull TimeUnit unit) {
            return worker.schedulePeriodically(run, initialDelay, period, unit);
        }

        @Override
        public boolean isDisposed() {
            return worker.isDisposed();
        }
    }
}
