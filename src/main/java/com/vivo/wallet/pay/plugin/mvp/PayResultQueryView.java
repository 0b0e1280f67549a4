package com.vivo.wallet.pay.plugin.mvp;

import com.vivo.wallet.pay.plugin.model.PayResponse;

/**
 * Receives what the pay-result query found.
 */
public interface PayResultQueryView extends BaseView {
    void notifyResult(boolean success, PayResponse data);
}
