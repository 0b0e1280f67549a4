/*
 * Serves as both a scheduler transform and the thread test used by the scheduler it produces.
 * apply wraps the incoming scheduler, passed through mapper first when one is set, in a
 * ConditionalScheduler, and passes itself as that scheduler's predicate. As a result, immediate
 * work scheduled from a thread whose name starts with "RxCached" runs inline.
 */
package app.rx.scheduler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public abstract class CachedThreadSchedulerSelector
        implements Function, Predicate {
    @Nullable
    public final Function<? super Scheduler, ? extends Scheduler> mapper;

    public CachedThreadSchedulerSelector(
            @Nullable Function<? super Scheduler, ? extends Scheduler> mapper) {
        super();
        this.mapper = mapper;
    }

    @Override
    public Object apply(Object upstream) throws Exception {
        Scheduler scheduler = (Scheduler) upstream;
        // With no mapper, the upstream scheduler is wrapped unchanged.
        return mapper != null ?
                new ConditionalScheduler(mapper.apply(scheduler), this) :
                new ConditionalScheduler(scheduler, this);
    }

    @Override
    public boolean test(@NonNull Object thread) throws Exception {
        String threadName = ((Thread) thread).getName();
        return threadName != null &&
                threadName.startsWith("RxCached");
    }
}
