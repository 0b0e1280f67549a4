package com.vivo.wallet.pay.plugin.listener;

import com.vivo.wallet.pay.plugin.model.PayResponse;

/**
 * Receives the outcome of a pay-result query.
 */
public interface PayResultListener {
    void onPayResult(boolean success, PayResponse data);
}
