package ba;

import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

/** RxAndroid main-thread hook: work observed on the main thread is posted as async messages. */
public final class MainThreadScheduler implements Function<Scheduler, Scheduler> {
    public static final MainThreadScheduler INSTANCE = new MainThreadScheduler();

    @Override
    public Scheduler apply(Scheduler scheduler) {
        return AndroidSchedulers.from(Looper.getMainLooper(), true);
    }
}
