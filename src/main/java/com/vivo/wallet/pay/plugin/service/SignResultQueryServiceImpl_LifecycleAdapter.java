/*
 * Passes only the destroy event to the query implementation's onDestroy and returns at once for
 * onAny calls. With a logger, onDestroy runs only when approveCall allows "onDestroy" with call
 * type 1.
 */
package com.vivo.wallet.pay.plugin.service;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SignResultQueryServiceImpl_LifecycleAdapter implements GeneratedAdapter {
  final SignResultQueryServiceImpl observer;

  public SignResultQueryServiceImpl_LifecycleAdapter(SignResultQueryServiceImpl observer) {
    this.observer = observer;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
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
