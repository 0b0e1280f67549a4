/*
 * Contract for a signing or payment result query that observes a lifecycle. The query mode
 * constants select what setQueryTarget aims at before startQuery runs, and cancelQuery stops a
 * running query.
 */
package com.vivo.wallet.pay.plugin.service;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;

import com.vivo.wallet.pay.plugin.listener.SignResultListener;

import java.util.Map;

public interface SignResultQueryService extends LifecycleObserver {

    int QUERY_MODE_ORDER = 1;

    int QUERY_MODE_SIGN = 2;

    int QUERY_MODE_PAY = 3;

    void startQuery(Map<String, String> parameters, String resultUrl, boolean isScanResult);

    void setQueryTarget(int type, String signNo);

    void setListener(SignResultListener listener);

    boolean isCurrentOrder(@NonNull String orderNo);

    boolean isPending(@NonNull String order);

    void cancelQuery();
}
