/*
 * Sends an owner's lifecycle events to the observer's methods of the same name, covering only
 * resume, pause, stop and destroy and ignoring every other event. Calls flagged onAny return at
 * once. When a logger is passed, each method runs only if approveCall returns true for its name
 * with call type 1; with no logger, every matching event is dispatched directly.
 */
package com.vivo.wallet.pay.plugin.service;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class PayResultLifeCycleObserver_LifecycleAdapter implements GeneratedAdapter {
  final PayResultLifeCycleObserver observer;

  public PayResultLifeCycleObserver_LifecycleAdapter(PayResultLifeCycleObserver observer) {
    this.observer = observer;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("onResume", 1)) {
        observer.onResume();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onStop", 1)) {
        observer.onStop();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      if (!hasLogger || logger.approveCall("onPause", 1)) {
        observer.onPause();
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
