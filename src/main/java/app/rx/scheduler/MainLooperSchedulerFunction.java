/*
 * A scheduler transform that ignores what it receives and returns a non-async HandlerScheduler on
 * the main looper.
 */
package app.rx.scheduler;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

public final class MainLooperSchedulerFunction implements Function {
    public static final MainLooperSchedulerFunction INSTANCE = new MainLooperSchedulerFunction();

    @Override
    public final Object apply(Object upstream) {
        Scheduler scheduler = (Scheduler) upstream;
        int defaultValue = SchedulerConstants.DEFAULT_VALUE;
        Handler handler = new Handler(Looper.getMainLooper());
        // Every apply builds a new Handler and scheduler, so separate calls share no instance.
        return new HandlerScheduler(handler, false);
    }
}
