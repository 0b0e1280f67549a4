package com.vivo.wallet.pay.plugin.mvp;

import com.vivo.wallet.pay.plugin.model.CashierSignQueryResult;

/**
 * Receives what the sign-result query found.
 */
public interface SignResultQueryView extends BaseView {
    void notifyResult(boolean success, CashierSignQueryResult data);
}
