package com.vivo.wallet.pay.plugin.listener;

import com.vivo.wallet.pay.plugin.model.CashierSignQueryResult;

/**
 * Receives the outcome of a sign (agreement) query.
 */
public interface SignResultListener {
    void onSignQueryResult(boolean success, CashierSignQueryResult result);

    default void onSignResult(boolean success, CashierSignQueryResult result) {
        onSignQueryResult(success, result);
    }
}
