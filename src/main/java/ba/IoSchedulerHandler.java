package ba;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

/**
 * RxJava io-scheduler hook that keeps the hook installed before it: the io scheduler goes through
 * that earlier hook when there is one, and is used as it is otherwise.
 */
public final class IoSchedulerHandler implements Function<Scheduler, Scheduler> {
    private final Function<? super Scheduler, ? extends Scheduler> previous;

    public IoSchedulerHandler(Function<? super Scheduler, ? extends Scheduler> previous) {
        this.previous = previous;
    }

    @Override
    public Scheduler apply(Scheduler scheduler) throws Exception {
        return previous != null ? previous.apply(scheduler) : scheduler;
    }
}
