/*
 * ConditionalScheduler hands time, start/shutdown and when() to the delegate. It evaluates the
 * predicate again on each scheduling call through testCurrentThread, which treats a predicate
 * exception as "no match" after reporting it. Each ConditionalWorker pairs its own delegate worker
 * with a trampoline worker and routes each call by the same rule as the scheduler.
 */
package app.rx.scheduler;

import androidx.annotation.NonNull;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Routes immediate work to the trampoline scheduler when the current thread matches the predicate,
 * and to the delegate otherwise, so such tasks scheduled from a matching thread run on that thread
 * without a thread hop. Periodic work always goes to the delegate.
 */
public final class ConditionalScheduler extends Scheduler {
    public final Scheduler delegate;
    /**
     * Tested against the calling thread at schedule time, not at construction.
     */
    public final Predicate<Thread> threadPredicate;

    public ConditionalScheduler(@NonNull Scheduler delegate,
                                @NonNull Predicate<Thread> threadPredicate) {
        super();
        // Fails fast here if the delegate is null, instead of at the first scheduling call.
        this.delegate = Objects.requireNonNull(delegate);
        this.threadPredicate = threadPredicate;
    }

    public static boolean testCurrentThread(@NonNull Predicate<Thread> predicate) {
        try {
            return predicate.test(Thread.currentThread());
        } catch (Exception ex) {
            // The failure goes to the global RxJava error handler, and the task then falls through
            // to the delegate.
            RxJavaPlugins.onError(ex);
            return false;
        }
    }

    @NonNull
    @Override
    public Worker createWorker() {
        // Each call creates a new worker, and with it a fresh worker from the delegate.
        return new ConditionalWorker(delegate, threadPredicate);
    }

    @Override
    public long now(@NonNull TimeUnit unit) {
        return delegate.now(unit);
    }

    @NonNull
    @Override
    public Disposable scheduleDirect(@NonNull Runnable run) {
        if (testCurrentThread(threadPredicate)) {
            // The trampoline runs the task on the calling thread before returning.
            return TrampolineScheduler.instance().scheduleDirect(run);
        }
        return delegate.scheduleDirect(run);
    }

    @NonNull
    @Override
    public Disposable scheduleDirect(@NonNull Runnable run, long delay, @NonNull TimeUnit unit) {
        // Only non-positive delays can take the shortcut, and the predicate is not evaluated
        // otherwise. A delay of 0 from a matching thread runs inline, while 10 ms goes to the
        // delegate even from a matching thread.
        if (delay <= 0 && testCurrentThread(threadPredicate)) {
            return TrampolineScheduler.instance().scheduleDirect(run, delay, unit);
        }
        return delegate.scheduleDirect(run, delay, unit);
    }

    @NonNull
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
            @NonNull Function<Flowable<Flowable<Completable>>, Completable> combine
    ) {
        // The result is built from the delegate alone, so work scheduled through it skips this
        // class's thread routing.
        return delegate.when(combine);
    }

    public static final class ConditionalWorker extends Worker {
        public final Worker worker;
        public final Predicate<Thread> threadPredicate;
        /**
         * Belongs to this worker only, and is disposed together with the delegate worker.
         */
        public final Worker trampolineWorker = TrampolineScheduler.instance().createWorker();

        public ConditionalWorker(Scheduler delegate, Predicate<Thread> threadPredicate) {
            super();
            this.threadPredicate = threadPredicate;
            worker = delegate.createWorker();
        }

        @Override
        public void dispose() {
            // Both workers are disposed so that neither keeps running tasks after this worker is
            // disposed.
            trampolineWorker.dispose();
            worker.dispose();
        }

        @Override
        public boolean isDisposed() {
            // Only the delegate worker is checked. dispose() always disposes both workers, so this
            // still reflects this worker's state.
            return worker.isDisposed();
        }

        @Override
        public long now(@NonNull TimeUnit unit) {
            return worker.now(unit);
        }

        @NonNull
        @Override
        public Disposable schedule(@NonNull Runnable run) {
            // Same per-call routing as the scheduler; delayed tasks follow the identical rule
            // below, periodic tasks always go to the delegate worker.
            if (testCurrentThread(threadPredicate)) {
                return trampolineWorker.schedule(run);
            }
            return worker.schedule(run);
        }

        @NonNull
        @Override
        public Disposable schedulePeriodically(
                @NonNull Runnable run, long initialDelay, long period, @NonNull TimeUnit unit) {
            return worker.schedulePeriodically(run, initialDelay, period, unit);
        }

        @NonNull
        @Override
        public Disposable schedule(@NonNull Runnable run, long delay, @NonNull TimeUnit unit) {
            if (delay <= 0 && testCurrentThread(threadPredicate)) {
                return trampolineWorker.schedule(run, delay, unit);
            }
            return worker.schedule(run, delay, unit);
        }
    }
}
