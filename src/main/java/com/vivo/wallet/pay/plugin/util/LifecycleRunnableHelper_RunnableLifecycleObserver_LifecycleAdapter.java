/*
 * Dispatches lifecycle events to RunnableLifecycleObserver: ON_RESUME and ON_DESTROY call its
 * matching methods, while ON_ANY and all other events are ignored.
 */
package com.vivo.wallet.pay.plugin.util;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class LifecycleRunnableHelper_RunnableLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {
    final LifecycleRunnableHelper.RunnableLifecycleObserver observer;

    public LifecycleRunnableHelper_RunnableLifecycleObserver_LifecycleAdapter(LifecycleRunnableHelper.RunnableLifecycleObserver observer) {
        this.observer = observer;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // When a logger is given, it must approve the call, which keeps a method from running
            // twice for one event.
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                observer.onResume();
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
