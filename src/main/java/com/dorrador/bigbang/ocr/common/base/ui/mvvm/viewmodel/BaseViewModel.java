/*
 * Base Android view model that gives subclasses shared live data for loading, error, message,
 * success and progress, plus helpers that move work between threads. Background helpers pass the
 * runnable to ThreadUtils.execute. Main-thread helpers post to MainHandler.getHandler(), except
 * runOnUiThread, which runs inline on the main looper and otherwise posts through the view model's
 * own lazily made handler. That own handler is the only one clearPendingCallbacks empties.
 */
package com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;

import app.runnable.AppendRunnable;

import handler.MainHandler;

public class BaseViewModel extends AndroidViewModel {
    public static final Object sCallbackLock = new Object();
    public static final Object sLock = new Object();
    public final Context appContext;
    public Handler mainHandler;
    public final MutableLiveData loadingLiveData = new MutableLiveData<>();
    public final MutableLiveData errorLiveData = new MutableLiveData<>();
    public final MutableLiveData messageLiveData = new MutableLiveData<>();
    public final MutableLiveData successLiveData = new MutableLiveData<>();
    /** The same live data under the names the file-module view models use. */
    public final MutableLiveData loading = loadingLiveData;
    public final MutableLiveData loadingState = loadingLiveData;
    /**
     * loadingMessage and errorMessage alias messageLiveData and errorLiveData, not the loading
     * stream, so a value set through loadingMessage reaches messageLiveData observers.
     */
    public final MutableLiveData loadingMessage = messageLiveData;
    public final MutableLiveData errorMessage = errorLiveData;
    /** Progress of a running task, and of a save, as ProgressBean values. */
    public final MutableLiveData progressData = new MutableLiveData<>();
    public final MutableLiveData saveProgress = new MutableLiveData<>();
    /** Marker values posted to the live data above. */
    public static final Object SUCCESS = new Object();
    public static final Object SIGNAL = new Object();
    public static final Object sThreadLock = new Object();

    public BaseViewModel(@NonNull Application application) {
        super(application);
        this.appContext = application.getApplicationContext();
    }

    /**
     * Passes the static AppUtils2.app to the superclass and keeps AppUtils2.appContext, so it
     * depends on those fields already holding the application.
     */
    public BaseViewModel() {
        super(AppUtils2.app);
        this.appContext = AppUtils2.appContext;
    }

    /**
     * Always posts, even when called on the main thread, so the runnable never runs before this
     * method returns.
     */
    public static void runOnMainThread(Runnable runnable) {
        MainHandler.getHandler().post(runnable);
    }

    public void clearPendingCallbacks() {
        if (this.mainHandler != null) {
            this.mainHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * LiveData.setValue must run on the main thread, so call this from there; loading turns TRUE
     * at once, before the AppendRunnable wrapping the work is even posted.
     */
    public final void runWithLoading(Runnable runnable) {
        this.loadingLiveData.setValue(Boolean.TRUE);
        MainHandler.getHandler().post(new AppendRunnable(this, runnable, 2));
    }

    /** Runs the work on the background pool. */
    public static void runAsync(Runnable runnable) {
        ThreadUtils.execute(runnable);
    }

    /**
     * Identical to runAsync and postBackground; all three only call ThreadUtils.execute.
     */
    public static void runInBackground(Runnable runnable) {
        ThreadUtils.execute(runnable);
    }

    public final void postBackground(Runnable runnable) {
        ThreadUtils.execute(runnable);
    }

    /** Posts the work to the main thread. */
    public final void runOnMain(Runnable runnable) {
        MainHandler.getHandler().post(runnable);
    }

    public final void postWithLoading(Runnable runnable) {
        runWithLoading(runnable);
    }

    /**
     * On the main looper the runnable runs before this returns; otherwise it is posted through
     * mainHandler, created on first need, so clearPendingCallbacks can still drop it.
     */
    public final void runOnUiThread(Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
            return;
        }
        if (this.mainHandler == null) {
            this.mainHandler = new Handler(Looper.getMainLooper());
        }
        this.mainHandler.post(runnable);
    }
}
