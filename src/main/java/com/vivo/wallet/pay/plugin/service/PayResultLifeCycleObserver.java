/*
 * Detects that a payment result is still missing some time after the user returns to the screen,
 * by watching an activity's lifecycle. onStop and onPause record whether a result was still
 * awaited, and onResume uses those flags to decide whether to post a timeout task on the given
 * Handler. That task calls onResultTimeout after delayMillis, which is 750 ms unless setDelay
 * changes it. Pausing or destroying cancels a pending task, and onDestroy also unregisters the
 * observer and drops the callback. For a CashierPrePayActivity, the callback's handleResume can
 * take over resume handling entirely.
 */
package com.vivo.wallet.pay.plugin.service;

import android.os.Handler;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.vivo.wallet.pay.plugin.ui.activity.CashierPrePayActivity;
import com.vivo.wallet.pay.plugin.util.common.PLog;

/**
 * 用于监听RESUME之后延时仍未拿到支付结果的情况
 */
public class PayResultLifeCycleObserver implements LifecycleObserver {
    private static final String TAG = "PayResultLifeCycleObserver";
    private Handler handler;
    private static final int DEFAULT_DELAY = 750;
    private FragmentActivity activity;
    private int delayMillis = DEFAULT_DELAY;
    private WaitingResultCallback waitingResultCallback;
    /**
     * Set on stop when a result was still awaited; cleared when handleResume returns true or when
     * handleResumeStatus finds nothing to wait for.
     */
    private boolean waitingResultStopped = false;
    /**
     * Set on pause only if the checker asks to keep waiting while paused, and consumed by every
     * resume that reaches handleResumeStatus.
     */
    private boolean waitingResultPaused = false;
    private WaitingResultChecker waitingResultChecker;

    public void setWaitingResultChecker(WaitingResultChecker checker) {
        waitingResultChecker = checker;
    }

    public void setDelay(int delay) {
        delayMillis = delay;
    }

    // 延时到达后仍未拿到结果，通知业务方
    private Runnable hasNotGetPayResultRunnable = new Runnable() {
        @Override
        public void run() {
            PLog.i(TAG, "PayResultLifeCycleObserver hasNotGetPayResult");
            if (waitingResultCallback != null) {
                waitingResultCallback.onResultTimeout();
            }
        }
    };

    public PayResultLifeCycleObserver(FragmentActivity activity, Handler handler, WaitingResultCallback waitingResultCallback) {
        this.activity = activity;
        this.handler = handler;
        this.waitingResultCallback = waitingResultCallback;
    }

    public void removeHasNotResultRunnable() {
        if (handler != null) {
            // The Throwable is created only so the log records the caller's stack.
            PLog.i(TAG, "removeHasNotResultRunnable:", new Throwable());
            handler.removeCallbacks(hasNotGetPayResultRunnable);
        }
    }


    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        PLog.d(TAG, "PayResultLifeCycleObserver onDestroy");
        if (activity != null) {
            ComponentActivity componentActivity = activity;
            componentActivity.getLifecycle().removeObserver(this);
        }
        if (handler != null) {
            handler.removeCallbacks(hasNotGetPayResultRunnable);
        }
        // With the callback null, onPause, onStop and onResume all return without acting.
        waitingResultCallback = null;
    }

    // 在ONPAUSE记录暂停时是否需要继续等待结果
    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        PLog.i(TAG, "PayResultLifeCycleObserver onPause");
        if (waitingResultCallback == null) {
            return;
        }
        waitingResultPaused = waitingResultChecker != null && waitingResultChecker.needPauseWait();
        PLog.i(TAG, "handleResumeStatus onPause mWaitingResultHasPaused:" + waitingResultPaused);
        if (handler != null) {
            PLog.i(TAG, "PayResultLifeCycleObserver remove runnable");
            // A pending timeout is cancelled so it cannot fire while the screen is paused; a new
            // one is posted only on resume.
            handler.removeCallbacks(hasNotGetPayResultRunnable);
        }

    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public void onResume() {
        PLog.d(TAG, "PayResultLifeCycleObserver onResume");
        if (waitingResultCallback != null
                && activity instanceof CashierPrePayActivity
                && waitingResultCallback.handleResume(waitingResultPaused, waitingResultStopped)) {
            waitingResultPaused = false;
            waitingResultStopped = false;
            return;
        }
        if ((waitingResultCallback != null && handleResumeStatus())) {
            if (handler != null) {
                handler.removeCallbacks(hasNotGetPayResultRunnable);
                // Removing before posting keeps at most one copy of the timeout task pending.
                handler.postDelayed(hasNotGetPayResultRunnable, delayMillis);
            }
        } else {
            PLog.i(TAG, "onResume handleResumeStatus is false");
        }
    }

    // 停止过或暂停时需要等待，且仍在等待结果时，RESUME后才延时检查结果
    private boolean handleResumeStatus() {
        PLog.i(TAG, "handleResumeStatus mWaitingResultHasPaused:" + waitingResultPaused);
        // Example: the activity stops while waiting, then resumes with the checker not asking for
        // pause waits. needWhenPauseWaitResult is false, but waitingResultStopped is true and
        // isWaitingResult is still true, so the method returns true and the timeout is posted.
        boolean needWhenPauseWaitResult = waitingResultChecker != null
                && waitingResultChecker.needPauseWait() && waitingResultPaused;
        // The pause flag is consumed on every call, whereas the stop flag stays set when this
        // returns true and is cleared only on the false path.
        waitingResultPaused = false;
        PLog.i(TAG, "handleResumeStatus mWaitingResultHasStoped:"
                + waitingResultStopped + " needWhenPauseWaitResult:" + needWhenPauseWaitResult
                + " isWaitingResultStatus:" + waitingResultCallback.isWaitingResult());
        if ((waitingResultStopped || needWhenPauseWaitResult)
                && waitingResultCallback.isWaitingResult()) {
            return true;
        }
        waitingResultStopped = false;
        return false;

    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    public void onStop() {
        PLog.i(TAG, "PayResultLifeCycleObserver onStop");
        if (waitingResultCallback == null) {
            return;
        }
        // Taken from the callback at stop time, so a result that arrived before stopping leaves it
        // false.
        waitingResultStopped = waitingResultCallback.isWaitingResult();
        PLog.i(TAG, "onStop mWaitingResultHasStoped:" + waitingResultStopped);
    }

    public interface WaitingResultCallback {
        boolean isWaitingResult();

        void onResultTimeout();

        boolean handleResume(boolean paused, boolean isOrderStop);
    }

    public interface WaitingResultChecker {
        boolean needPauseWait();
    }
}
