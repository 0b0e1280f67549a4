/*
 * Base for commands whose compute() is queued on the shared thread pool through execute(), with
 * postResult posting a command and its result to a Handler bound to the class-loading thread's
 * Looper.
 */
package com.vivo.upgradelibrary.utils;

import android.os.Handler;
import android.os.Looper;

public abstract class ContentProviderAppStoreCommand<T> {
    public static final String TAG = "ContentProviderAppStoreCommand";

    // 结果投递到加载此类的线程的 Looper
    private static final Handler mainHandler = new Handler(Looper.myLooper());

    public abstract T compute();

    /**
     * The default does nothing; subclasses override it to receive the result.
     */
    public void onResult(T result) {
    }

    public final void execute() {
        ThreadPool.getExecutor().execute(new CommandRunnable(this));
    }

    public static void postResult(ContentProviderAppStoreCommand command, Object result) {
        mainHandler.post(new PostResultRunnable(command, result));
    }
}
