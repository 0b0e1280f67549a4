/*
 * Contract for a payment-result query that is also a lifecycle observer. Callers set a listener
 * and any extra parameters, start a query for an order, and can then ask whether a given order is
 * the current one or still pending.
 */
package com.vivo.wallet.pay.plugin.service;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.vivo.wallet.pay.plugin.listener.PayResultListener;

import java.util.Map;

public interface PayResultQueryService extends LifecycleObserver {

    void setListener(PayResultListener listener);

    void startQuery(String aliasId, String orderInfo, String payWayCode, boolean isScanResult);

    void setExtraParams(Map<String, String> params);

    boolean isCurrentOrder(@NonNull String order);

    boolean isPending(@NonNull String order);

    /**
     * Empty by default, so an implementation overrides it only when it holds resources; the
     * annotation ties it to the owner's destroy event.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    default void onDestroy() {
    }
}
