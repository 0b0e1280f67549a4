package ba;

import android.os.Looper;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

/** RxAndroid main-thread hook: work observed on the main thread is posted as async messages. */
public final class MainThreadScheduler implements Function<Callable<Scheduler>, Scheduler> {
    public static final MainThreadScheduler INSTANCE = new MainThreadScheduler();

    @Override
    public Scheduler apply(Callable<Scheduler> schedulerCallable) {
        return AndroidSchedulers.from(Looper.getMainLooper(), true);
    }
}
