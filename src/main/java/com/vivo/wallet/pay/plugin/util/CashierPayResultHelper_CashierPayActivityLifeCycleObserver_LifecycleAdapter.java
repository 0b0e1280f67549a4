/*
 * Dispatches lifecycle events to CashierPayActivityLifeCycleObserver: ON_RESUME, ON_PAUSE, ON_STOP
 * and ON_DESTROY each call the matching observer method, and every other event does nothing.
 */
package com.vivo.wallet.pay.plugin.util;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class CashierPayResultHelper_CashierPayActivityLifeCycleObserver_LifecycleAdapter implements GeneratedAdapter {
    final CashierPayResultHelper.CashierPayActivityLifeCycleObserver observer;

    public CashierPayResultHelper_CashierPayActivityLifeCycleObserver_LifecycleAdapter(CashierPayResultHelper.CashierPayActivityLifeCycleObserver observer) {
        this.observer = observer;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // ON_ANY dispatches are ignored, since the observer declares no method for them.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // With a logger present, a method runs only if the logger approves it, so the same
            // method is not called twice for one event; without a logger, it always runs.
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                observer.onResume();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                observer.onPause();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 1)) {
                observer.onStop();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                observer.onDestroy();
            }
            return;
        }
    }
}
