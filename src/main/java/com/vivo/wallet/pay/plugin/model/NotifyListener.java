package com.vivo.wallet.pay.plugin.model;

/**
 * The host of the cashier fragments, told each NotifyData they send.
 */
public interface NotifyListener {
    void handleNotifyData(NotifyData data);
}
