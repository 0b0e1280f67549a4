package com.vivo.wallet.pay.plugin.listener;

import com.vivo.wallet.pay.plugin.model.PayResponse;

/**
 * A pay-result listener whose handlers take the result as onPayQueryResult.
 */
public interface PayQueryListener extends PayResultListener {
    default void onPayQueryResult(boolean success, PayResponse data) {
    }

    @Override
    default void onPayResult(boolean success, PayResponse data) {
        onPayQueryResult(success, data);
    }
}
