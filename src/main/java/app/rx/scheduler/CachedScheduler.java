/*
 * A concrete CachedThreadSchedulerSelector that adds nothing and only passes its optional
 * scheduler mapper to the superclass.
 */
package app.rx.scheduler;

import androidx.annotation.Nullable;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

public class CachedScheduler extends CachedThreadSchedulerSelector {
    public CachedScheduler(@Nullable Function<? super Scheduler, ? extends Scheduler> mapper) {
        super(mapper);
    }
}
